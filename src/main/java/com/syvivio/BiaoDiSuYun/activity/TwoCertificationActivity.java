/*
 * Lets the driver enter a plate number and a licenseType value and pick a vehicle type. All three
 * are added to the MakeDirver object received from the intent, which is then passed to
 * ThreeCertificationActivity. The type picker shows the labels in typeList and turns the chosen
 * index into the code string stored as carType. The next button checks the three inputs in order
 * and stops at the first empty one.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.BiaoDiSuYun.db.MakeDirver;
import com.syvivio.base.ui.ContainsEmojiEditText;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.UIUtils;

import java.util.ArrayList;

public class TwoCertificationActivity extends BaseActivity {


    ImageView imageBack;
    ContainsEmojiEditText etCarNum;
    TextView textCarType;
    LinearLayout llCarType;
    ImageView btnNext;
    ContainsEmojiEditText etCarZj;
    private MakeDirver makeDirver;
    /**
     * Picker labels in display order. onOptionsSelect maps the index into this list to a carType
     * code, so reordering or adding entries also requires updating the switch there.
     */
    private ArrayList<String> typeList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Exactly nine entries, matching the nine cases 0 to 8 in onOptionsSelect.
        typeList.add("快车");
        typeList.add("专车");
        typeList.add("顺风跑腿");
        typeList.add("小面包车");
        typeList.add("中面包车");
        typeList.add("大面包车");
        typeList.add("小货车");
        typeList.add("中货车");
        typeList.add("大货车");
        // The same MakeDirver that the next button forwards to ThreeCertificationActivity after
        // adding the plate, licenseType and carType.
        makeDirver = (MakeDirver) getIntent().getSerializableExtra("makeDirver");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_certification;
    }

    /**
     * The vehicle type row and its label both open the picker.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ll_car_type:
            case R.id.text_car_type:
                showType();
                break;
            // carType is set only when a type is chosen in the picker.
            case R.id.btn_next:
                // The checks run plate first, then licenseType, then carType. Each failure shows
                // its own toast and returns without changing makeDirver.
                if (TextUtils.isEmpty(etCarNum.getText().toString().trim())) {
                    MyToast.show(UIUtils.getContext(), "车牌号码不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(etCarZj.getText().toString().trim())) {
                    MyToast.show(UIUtils.getContext(), "准驾车型不允许为空");
                    return;
                }
                if (TextUtils.isEmpty(makeDirver.carType)) {
                    MyToast.show(UIUtils.getContext(), "车辆类型不允许为空");
                    return;
                }
                // The values are trimmed here the same way the checks trimmed them, so a value
                // made only of spaces is never stored.
                makeDirver.carNum = etCarNum.getText().toString().trim();
                makeDirver.licenseType = etCarZj.getText().toString().trim();
                Intent intent = new Intent(this, ThreeCertificationActivity.class);
                intent.putExtra("makeDirver", makeDirver);
                startActivity(intent);
                // Finishing removes this step from the back stack, so pressing back on the photo
                // screen does not return here.
                finish();
                break;
        }
    }

    private void showType() {
        // Pre-selects the type shown in the label. If textCarType reads the fourth label, the loop
        // stops at i = 3 and the picker opens on it. If the label matches nothing, as before any
        // choice, the picker opens on index 0.
        int selected = 0;
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).equals(textCarType.getText().toString().trim())) {
                selected = i;
                break;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textCarType.setText(typeList.get(options1));
                // Index-to-code table. The codes are not in list order: options1 = 0 stores "8", 2
                // stores "9" and 8 stores "6". This table and typeList must stay in step.
                switch (options1) {
                    case 0:
                        makeDirver.carType = "8";
                        break;
                    case 1:
                        makeDirver.carType = "1";
                        break;
                    case 2:
                        makeDirver.carType = "9";
                        break;
                    case 3:
                        makeDirver.carType = "2";
                        break;
                    case 4:
                        makeDirver.carType = "3";
                        break;
                    case 5:
                        makeDirver.carType = "7";
                        break;
                    case 6:
                        makeDirver.carType = "4";
                        break;
                    case 7:
                        makeDirver.carType = "5";
                        break;
                    case 8:
                        makeDirver.carType = "6";
                        break;
                }
            }

        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDividerColor(Color.parseColor("#00ff0000"))
                .setTextColorCenter(Color.parseColor("#FC852E")) //设置选中项文字颜色
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setSelectOptions(selected)
                .build();
        // The single list is set between build() and show(), so options1 in the callback indexes
        // typeList directly.
        pvOptions.setPicker(typeList);
        pvOptions.show();
    }
}
