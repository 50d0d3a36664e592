/*
 * Waiting dialog sized to its content, built entirely by passing its layout to BaseDialog's
 * setContentView.
 */
package com.syvivio.BiaoDiSuYun.view;

import androidx.fragment.app.FragmentActivity;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseDialog;

/**
 * 等待框
 */
public class WaitDialog extends BaseDialog {

    public WaitDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_wait, WRAP_CONTENT, WRAP_CONTENT, false);
    }
}
