/*
 * Shows a version-update prompt that, once the user agrees, swaps its button row for a progress
 * row. The owner passes a CallBack at construction and fills in the version with setInfo. After
 * updateVersion fires, the owner feeds download progress back through setProgress. Cancel notifies
 * the owner and closes the dialog.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseDialog;

/**
 * 版本更新弹框，更新时显示下载进度
 */
public class UpdateDialog extends BaseDialog {

    TextView textInfo;
    LinearLayout llProgress;
    ProgressBar progressBar;
    TextView textProgress;
    LinearLayout llButtons;
    private CallBack callBack;

    public interface CallBack {
        void updateVersion();

        void cancel();
    }

    public UpdateDialog(FragmentActivity activity, CallBack callBack) {
        super(activity);
        this.callBack = callBack;
        setContentView(R.layout.dialog_update, MATCH_PARENT, WRAP_CONTENT, false);
    }

    public void setInfo(String version) {
        textInfo.setText("发现新版本 V" + version);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar gets the raw value, but the label is capped, so setProgress(130) shows "100%".
        textProgress.setText(Math.min(progress, 100) + "%");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_update:
                // The buttons are hidden so the update cannot be started twice from this dialog,
                // which stays open to show progress; only cancel dismisses it.
                llButtons.setVisibility(View.GONE);
                llProgress.setVisibility(View.VISIBLE);
                callBack.updateVersion();
                break;
            case R.id.text_cancel:
                callBack.cancel();
                dismiss();
                break;
        }
    }
}
