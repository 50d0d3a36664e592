/*
 * Reads five text inputs, stops at the first empty one with a toast, otherwise packs them into a
 * MakeDirver extra for TwoCertificationActivity and closes itself; the back button only closes the
 * page.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.BiaoDiSuYun.db.MakeDirver;
import com.syvivio.base.ui.ContainsEmojiEditText;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.UIUtils;

/**
 * 司机认证第一步：城市、姓名、身份证号、紧急联系人及其电话
 */
public class OneCertificationActivity extends BaseActivity {

    ImageView imageBack;
    ContainsEmojiEditText etCity;
    ContainsEmojiEditText etName;
    ContainsEmojiEditText etIdCard;
    ContainsEmojiEditText etContact;
    ContainsEmojiEditText etContactPhone;
    ImageView btnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_certification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_next:
                // Values are trimmed before checking, so an input of only spaces, e.g. "  ",
                // becomes "" and counts as empty.
                String city = etCity.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String contact = etContact.getText().toString().trim();
                String contactPhone = etContactPhone.getText().toString().trim();
                // Checks run in screen order and return at the first failure, so with both city
                // and name blank only the city toast appears.
                if (TextUtils.isEmpty(city)) {
                    MyToast.show(UIUtils.getContext(), "城市不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MyToast.show(UIUtils.getContext(), "姓名不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    MyToast.show(UIUtils.getContext(), "身份证号不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(contact)) {
                    MyToast.show(UIUtils.getContext(), "紧急联系人不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(contactPhone)) {
                    MyToast.show(UIUtils.getContext(), "紧急联系人电话不允许为空");
                    return;
                }
                // Only five of MakeDirver's fields are set here; carNum, carType and licenseType
                // stay null in the object passed on.
                MakeDirver makeDirver = new MakeDirver();
                makeDirver.city = city;
                makeDirver.driverName = name;
                makeDirver.idCard = idCard;
                makeDirver.emergencyContact = contact;
                makeDirver.emergencyContactTelephone = contactPhone;
                Intent intent = new Intent(this, TwoCertificationActivity.class);
                // MakeDirver is Serializable, so the whole object travels in the intent under the
                // key "makeDirver"; the receiving screen must read that same key.
                intent.putExtra("makeDirver", makeDirver);
                startActivity(intent);
                // Finishing removes this step from the back stack, so leaving the next step does
                // not return to this form.
                finish();
                break;
        }
    }
}
