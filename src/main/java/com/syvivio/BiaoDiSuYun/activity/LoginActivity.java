/*
 * Phone-number and verification-code login screen. initView builds the agreement line, with two
 * tappable links that open WebViewActivity. onViewClicked routes the login button, the agreement
 * checkbox row and the get-code text. Login goes ahead only when the checkbox is selected, the
 * inputs pass validateInfo and the network is up. It then posts the phone, code and device id,
 * stores the returned UserInfo and opens the driver or user screen. A successful code request
 * starts TimeThread, which counts the shared time field down on the button; onDestroy interrupts
 * it.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.BiaoDiSuYun.app.UserInfoManager;
import com.syvivio.BiaoDiSuYun.db.UserInfo;
import com.syvivio.base.app.AppController;
import com.syvivio.base.app.Constant;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.ui.ContainsEmojiEditText;
import com.syvivio.base.utils.CommonUtils;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.NetUtils;
import com.syvivio.base.utils.SharedPreferencesUtil;
import com.syvivio.base.utils.UIUtils;

public class LoginActivity extends BaseActivity {

    ImageView imageCheck;
    TextView textXieyi;
    ContainsEmojiEditText etCodePhone;
    ContainsEmojiEditText etCodePass;
    TextView textGetCode;
    /**
     * Preference key for the agreement checkbox: it holds "hadRead" while checked and an empty
     * string while unchecked.
     */
    private static String AGREEMENT = "agreement";
    /**
     * Written both by TimeThread, off the UI thread, and by the reset runnable it posts to the UI
     * thread.
     */
    private int time = 60;//定义读秒
    private TimeThread timeThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTipText();
    }

    /**
     * 初始化协议提示
     */
    private void initTipText() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("登录即表示您同意镖滴打车");
        // The prefix is 12 characters, so start is 12 and the service link covers characters 12 to
        // 18.
        int start = sp.length();
        sp.append("《服务协议》");
        //为《服务协议》设置ClickableSpan使其具有可点击性
        ClickableSpan serviceSpan = new ClickableSpan() {
            //在updateDrawState()方法中设置样式
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉默认的下划线
                ds.setColor(getResources().getColor(R.color.base_color_xieyi));
            }

            @Override
            public void onClick(View widget) {
                // Opens the in-app web page with a title and a URL from Constant; the privacy link
                // below does the same with its own pair.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", Constant.APP_INTERFACE.USERSERVICE);
                startActivity(intent);
            }
        };
        // The clickable range is fixed now, before more text is appended, because start and
        // sp.length() bracket exactly the link text.
        sp.setSpan(serviceSpan, start, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.append("、");
        // After the 1-character separator at 18, startSp is 19, so the privacy link spans 19 to
        // 25.
        int startSp = sp.length();
        sp.append("《隐私政策》");
        //为《隐私政策》设置ClickableSpan使其具有可点击性
        ClickableSpan privacySpan = new ClickableSpan() {
            //在updateDrawState()方法中设置样式
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉默认的下划线
                ds.setColor(getResources().getColor(R.color.base_color_xieyi));
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Constant.APP_INTERFACE.DRIVERSERVICE);
                startActivity(intent);
            }
        };
        sp.setSpan(privacySpan, startSp, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //setMovementMethod()方法设置TextView可点击
        textXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //设置未点击的文字颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#80000000")), 0, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The hard-coded ranges match the offsets traced above: 0 to 12 is the prefix and 18 to 19
        // is the separator, so only the plain text is greyed.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#80000000")), 18, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // setText comes after every span is added, so the TextView receives the finished
        // spannable.
        textXieyi.setText(sp);
    }

    /**
     * Click target for every listener the view binder attaches. A click on text_xieyi matches no
     * case here; its links respond through their ClickableSpans instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_login:
                login();
                break;
            case R.id.ll_check:
                //切换协议勾选状态
                if (imageCheck.isSelected()) {
                    imageCheck.setSelected(false);
                    // The selected state of imageCheck is what login checks; the preference is
                    // written on each toggle alongside it.
                    SharedPreferencesUtil.putString(AGREEMENT, "");
                } else {
                    imageCheck.setSelected(true);
                    SharedPreferencesUtil.putString(AGREEMENT, "hadRead");
                }
                break;
            case R.id.text_get_code:
                getCode();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The checkbox is read from the view's selected state, so a login attempt without ticking
        // it stops here.
        if (!imageCheck.isSelected()) {
            MyToast.show(UIUtils.getContext(), "请确认并勾选服务协议及隐私政策");
            return;
        }
        //验证数据
        if (!validateInfo()) {
            return;
        }
        if (!NetUtils.isNetConnected()) {
            MyToast.show(UIUtils.getContext(), "请先连接网络");
            return;
        }
        // The dialog shown here is dismissed in each of the three callbacks, so every outcome
        // closes it.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("phone", etCodePhone.getText().toString().trim());
        params.put("authCode", etCodePass.getText().toString().trim());
        // Sends the device id from AppController with the login, together with the trimmed phone
        // and code.
        params.put("registrationId", AppController.getInstance().getDeviceID());
        HelpNet.getInstance().post(new HelpNet.Callback() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                // The whole success body is parsed as one UserInfo object.
                UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
                // setUser runs before getInstance().isDriver is read below, so the branch sees the
                // newly logged-in user.
                UserInfoManager.setUser(userInfo);
                SharedPreferencesUtil.putString("phone", userInfo.userPhone);
                SharedPreferencesUtil.putString("userId", userInfo.userId);
                if (UserInfoManager.getInstance().isDriver) {
                    //跳转司机
                    startActivity(new Intent(LoginActivity.this, SelectorUserActivity.class));
                } else {
                    // Only the non-driver branch writes this key, under the spelling "isDirver".
                    SharedPreferencesUtil.putString("isDirver", "0");
                    //跳转用户
                    startActivity(new Intent(LoginActivity.this, UserActivity.class));
                }
                // finish() removes the login screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
                MyToast.show(UIUtils.getContext(), "登录成功");
            }

            @Override
            public void error(String msg) {
                dismissProgressDialog();
                MyToast.show(UIUtils.getContext(), msg);
            }

            @Override
            public void noNet(String msg) {
                dismissProgressDialog();
                MyToast.show(UIUtils.getContext(), msg);
            }
        }, params, Constant.APP_INTERFACE.USERLOGIN);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone must be non-empty and pass CommonUtils.validatePNumber, and the network must
        // be up, before any request is sent.
        String phone = etCodePhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToast.show(UIUtils.getContext(), "请输入手机号");
            return;
        }
        if (!CommonUtils.validatePNumber(phone)) {
            MyToast.show(UIUtils.getContext(), "手机号码不合法");
            return;
        }
        if (!NetUtils.isNetConnected()) {
            MyToast.show(UIUtils.getContext(), "请先连接网络");
            return;
        }
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("phone", etCodePhone.getText().toString().trim());
        HelpNet.getInstance().get(new HelpNet.Callback() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                // A new countdown thread is created for each successful code request.
                timeThread = new TimeThread();
                timeThread.start();
            }

            @Override
            public void error(String msg) {
                dismissProgressDialog();
                MyToast.show(UIUtils.getContext(), msg);
            }

            @Override
            public void noNet(String msg) {
                dismissProgressDialog();
                MyToast.show(UIUtils.getContext(), msg);
            }
        }, params, Constant.APP_INTERFACE.GETCODE);
    }

    /**
     * 验证输入
     */
    private boolean validateInfo() {
        // Checks run in order and stop at the first failure, each showing its own toast: empty
        // fields, then phone format, then code length.
        if (TextUtils.isEmpty(etCodePhone.getText().toString().trim())
                || TextUtils.isEmpty(etCodePass.getText().toString().trim())) {
            MyToast.show(UIUtils.getContext(), "手机号或者密码不能为空");
            return false;
        }

        if (!CommonUtils.validatePNumber(etCodePhone.getText().toString().trim())) {
            MyToast.show(this, "手机号码不合法");
            return false;
        }
        String pass = etCodePass.getText().toString().trim();
        // The trimmed code must be 6 to 16 characters inclusive: "12345" is rejected and "123456"
        // passes.
        if (pass.length() < 6 || pass.length() > 16) {
            MyToast.show(this, "您输入的密码不合法");
            return false;
        }
        return true;
    }

    /**
     * Background countdown for the get-code button. It sleeps on its own thread and posts every
     * view change to the UI thread through runOnUiThread.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            runOnUiThread(() -> textGetCode.setClickable(false));
            // time starts at 60 and drops by one per pass. The first pass shows "60 秒", then
            // sleeps; the pass showing "1 秒" drives time to 0 and breaks without sleeping, so the
            // countdown lasts about 59 seconds.
            while (time <= 60) {
                // left copies the value before the decrement, so the lambda shows a fixed number
                // even though time keeps changing.
                int left = time--;
                runOnUiThread(() -> textGetCode.setText(left + " 秒"));
                try {
                    if (time == 0) {
                        runOnUiThread(() -> {
                            etCodePhone.setFocusable(true);
                            etCodePhone.setFocusableInTouchMode(true);
                            textGetCode.setClickable(true);
                        });
                        break;
                    } else
                        Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt, such as the one from onDestroy, ends the thread here without
                    // posting the reset below.
                    return;
                }
            }
            runOnUiThread(() -> {
                textGetCode.setText("获取验证码");
                // Resetting time to 60 lets the next TimeThread run its full countdown.
                time = 60;
                textGetCode.setClickable(true);
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (timeThread != null) {
            // Interrupting wakes the sleeping thread, which then returns instead of updating views
            // after the activity is gone.
            timeThread.interrupt();
        }
        super.onDestroy();
    }
}
