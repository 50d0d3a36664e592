/*
 * Drives LoginActivity against the shared test server. The tests cover the verification-code
 * request and its countdown, the agreement checkbox, the local input checks in the order they
 * fire, and where a successful login leads depending on the account's driver flag. type fills the
 * phone and code fields before each click.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.syvivio.BiaoDiSuYun.activity.LoginActivity;
import com.syvivio.BiaoDiSuYun.activity.SelectorUserActivity;
import com.syvivio.BiaoDiSuYun.activity.UserActivity;
import com.syvivio.base.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    private static void type(LoginActivity activity, String phone, String code) {
        ((EditText) activity.findViewById(R.id.et_code_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_code_pass)).setText(code);
    }

    @Test
    public void codeThenLoginReachesPassengerHome() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, "13800000001", "");
        click(activity, R.id.text_get_code);
        // The test server remembers the code it issued for each phone, and that code is read back
        // later.
        waitFor(() -> server.code("13800000001") != null);
        TextView getCode = activity.findViewById(R.id.text_get_code);
        // While the countdown runs, the button's label ends in "秒" and the button is not
        // clickable.
        waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isClickable());
        // one more second on the clock: the countdown ends with no help from the main thread
        Field time = LoginActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        // Setting the private time field to 1 skips the rest of the countdown. The sleep gives
        // real time for the last tick to reset the label to "获取验证码" and make the button clickable
        // again.
        time.setInt(activity, 1);
        Thread.sleep(2500);
        waitFor(() -> "获取验证码".equals(getCode.getText().toString()));
        assertTrue(getCode.isClickable());

        type(activity, "13800000001", server.code("13800000001"));
        // Ticks the agreement box. Without it, login is refused before anything is sent.
        click(activity, R.id.ll_check);
        click(activity, R.id.image_login);
        waitFor(activity::isFinishing);
        // A plain passenger account goes to UserActivity, stores the phone and a userId, and
        // records isDirver as "0".
        assertEquals(UserActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("13800000001", SharedPreferencesUtil.getString("phone", ""));
        assertEquals(server.lastParams("/user/login").get("phone"), "13800000001");
        assertFalse(SharedPreferencesUtil.getString("userId", "").isEmpty());
        assertEquals("0", SharedPreferencesUtil.getString("isDirver", ""));
        assertEquals("登录成功", toast());
    }

    @Test
    public void driverGoesToIdentityChoice() {
        // The account must exist before it can be flagged as a driver. A driver is then sent to
        // SelectorUserActivity to pick an identity.
        signIn("13800000002");
        server.setDriver("13800000002", true);
        LoginActivity activity = start(LoginActivity.class);
        type(activity, "13800000002", server.code("13800000002"));
        click(activity, R.id.ll_check);
        click(activity, R.id.image_login);
        waitFor(activity::isFinishing);
        assertEquals(SelectorUserActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void checksBeforeSending() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, "13800000003", "123456");
        click(activity, R.id.image_login);
        assertEquals("请确认并勾选服务协议及隐私政策", toast());
        click(activity, R.id.ll_check);
        assertTrue(activity.findViewById(R.id.image_check).isSelected());
        assertEquals("hadRead", SharedPreferencesUtil.getString("agreement", ""));
        type(activity, "", "123456");
        click(activity, R.id.image_login);
        assertEquals("手机号或者密码不能为空", toast());
        type(activity, "12800000003", "123456");
        click(activity, R.id.image_login);
        assertEquals("手机号码不合法", toast());
        type(activity, "13800000003", "12345");
        click(activity, R.id.image_login);
        assertEquals("您输入的密码不合法", toast());
        type(activity, "13800000003", "000000");
        click(activity, R.id.image_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        // Requesting a code with a seven-digit phone is rejected locally with the same
        // invalid-phone toast.
        type(activity, "1380000", "");
        click(activity, R.id.text_get_code);
        assertEquals("手机号码不合法", toast());
    }
}
