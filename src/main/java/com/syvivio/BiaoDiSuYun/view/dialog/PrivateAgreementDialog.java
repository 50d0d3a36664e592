/*
 * First-run consent dialog: builds a message with two tappable agreement titles and reports link
 * taps and the agree or disagree choice through CallBack. It cannot be cancelled, so the two
 * buttons are the only way out, and setCallBack must be called before the user can tap anything.
 */
package com.syvivio.BiaoDiSuYun.view.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseDialog;

/**
 * 首次启动时的服务协议和隐私政策弹框
 */
public class PrivateAgreementDialog extends BaseDialog {

    TextView textContent;
    private CallBack callBack;

    public interface CallBack {
        void viewServiceAgreement();

        void viewPrivateAgreement();

        void agreement();

        void unAgreement();
    }

    public PrivateAgreementDialog(FragmentActivity activity) {
        super(activity);
        // initContent runs right after this call and uses textContent, so the view must already be
        // bound when setContentView returns.
        setContentView(R.layout.dialog_private_agreement, MATCH_PARENT, WRAP_CONTENT, false);
        setCancelable(false);
        initContent();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void initContent() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("欢迎使用镖滴打车！我们非常重视您的个人信息和隐私保护。在使用我们的服务前，请您仔细阅读");
        // Records where the link text starts; e.g. with an n-character lead-in the service span
        // covers [n, n+6) and, after the one-character joiner, the privacy span covers [n+7,
        // n+13).
        int start = sp.length();
        sp.append("《服务协议》");
        sp.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                callBack.viewServiceAgreement();
            }
        }, start, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.append("和");
        start = sp.length();
        sp.append("《隐私政策》");
        sp.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                callBack.viewPrivateAgreement();
            }
        }, start, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.append("。点击“同意”即表示您已阅读并同意上述协议。");
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(sp);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_agree:
                // The dialog is dismissed before the callback runs, so whatever the callback does
                // happens with the dialog already closed.
                dismiss();
                callBack.agreement();
                break;
            case R.id.text_disagree:
                dismiss();
                callBack.unAgreement();
                break;
        }
    }

    private abstract class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.base_color_xieyi));
        }
    }
}
