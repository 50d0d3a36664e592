/*
 * Full-width notice dialog whose single OK button dismisses it; nothing is reported back to the
 * caller.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseDialog;

/**
 * 司机认证资料提交成功，等待审核
 */
public class DriverAuthDialog extends BaseDialog {

    public DriverAuthDialog(FragmentActivity activity) {
        super(activity);
        // Width fills the parent and height wraps the content.
        setContentView(R.layout.dialog_driver_auth, MATCH_PARENT, WRAP_CONTENT);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_ok:
                dismiss();
                break;
        }
    }
}
