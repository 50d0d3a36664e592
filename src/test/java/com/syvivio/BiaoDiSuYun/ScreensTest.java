/*
 * Checks navigation between screens: each tap should start the expected activity, and the identity
 * choice should be saved. It also checks the agreement web page and the message list, which is fed
 * by a real VIP upload to the shared server. opens taps a view and compares the class of the
 * Intent returned by next.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvivio.BiaoDiSuYun.activity.Directions1Activity;
import com.syvivio.BiaoDiSuYun.activity.Directions2Activity;
import com.syvivio.BiaoDiSuYun.activity.Directions3Activity;
import com.syvivio.BiaoDiSuYun.activity.Directions4Activity;
import com.syvivio.BiaoDiSuYun.activity.Directions5Activity;
import com.syvivio.BiaoDiSuYun.activity.Directions6Activity;
import com.syvivio.BiaoDiSuYun.activity.MakeVipActivity;
import com.syvivio.BiaoDiSuYun.activity.MessageActivity;
import com.syvivio.BiaoDiSuYun.activity.OneCertificationActivity;
import com.syvivio.BiaoDiSuYun.activity.SelectorUserActivity;
import com.syvivio.BiaoDiSuYun.activity.TaxiVipActivity;
import com.syvivio.BiaoDiSuYun.activity.UseDirectionsActivity;
import com.syvivio.BiaoDiSuYun.activity.UserActivity;
import com.syvivio.BiaoDiSuYun.activity.WebViewActivity;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.utils.SharedPreferencesUtil;

import java.io.File;

import org.junit.Test;

public class ScreensTest extends AppTestBase {

    private static void opens(Activity activity, int id, Class<?> screen) {
        click(activity, id);
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void identityChoiceSavesItAndOpensThatHome() {
        SelectorUserActivity activity = start(SelectorUserActivity.class);
        // Choosing driver saves isDirver "1", opens the driver home and closes the chooser;
        // choosing user saves "0".
        opens(activity, R.id.text_driver, TaxiVipActivity.class);
        assertEquals("1", SharedPreferencesUtil.getString("isDirver", ""));
        assertTrue(activity.isFinishing());
        activity = start(SelectorUserActivity.class);
        opens(activity, R.id.text_user, UserActivity.class);
        assertEquals("0", SharedPreferencesUtil.getString("isDirver", ""));
    }

    @Test
    public void homesReachTheirScreens() {
        UserActivity user = start(UserActivity.class);
        opens(user, R.id.text_message, MessageActivity.class);
        opens(user, R.id.text_vip, MakeVipActivity.class);
        opens(user, R.id.text_driver, OneCertificationActivity.class);
        TaxiVipActivity driver = start(TaxiVipActivity.class);
        opens(driver, R.id.text_message, MessageActivity.class);
        opens(driver, R.id.text_directions, UseDirectionsActivity.class);
        opens(driver, R.id.text_switch, SelectorUserActivity.class);
    }

    @Test
    public void helpRowsOpenTheSixInstructions() {
        UseDirectionsActivity activity = start(UseDirectionsActivity.class);
        opens(activity, R.id.ll_jiedan, Directions1Activity.class);
        opens(activity, R.id.ll_qiehuan, Directions2Activity.class);
        opens(activity, R.id.ll_select, Directions3Activity.class);
        opens(activity, R.id.ll_create_dirver, Directions4Activity.class);
        opens(activity, R.id.ll_show_order, Directions5Activity.class);
        opens(activity, R.id.ll_tixian, Directions6Activity.class);
        // The sixth instruction screen titles itself "提现", and its back button finishes it.
        Directions6Activity six = start(Directions6Activity.class);
        assertEquals("提现", ((TextView) six.findViewById(R.id.text_title)).getText().toString());
        click(six, R.id.image_back);
        assertTrue(six.isFinishing());
    }

    @Test
    public void agreementPageShowsTitleAndLoadsUrl() {
        // The title and url extras drive the page: the title is shown and the url is loaded into
        // the WebView.
        WebViewActivity activity = start(WebViewActivity.class, new Intent()
                .putExtra("title", "服务协议").putExtra("url", "http://app-server.example/userservice.html"));
        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("http://app-server.example/userservice.html",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void messagesListTheUsersSystemMessagesByTab() throws Exception {
        String userId = signIn("13900000007").userId;
        boolean[] sent = new boolean[1];
        // A VIP upload for this user is what creates the system message listed below.
        HelpNet.getInstance().postForm(new HelpNet.Callback() {
            public void success(String data) {
                sent[0] = true;
            }

            public void error(String msg) {
            }

            public void noNet(String msg) {
            }
        }, new HttpParams().put("userId", userId), "http://app-server.example/vip/saveVipUser", "file",
                new File[]{image("1.jpg"), image("2.jpg"), image("3.jpg")});
        waitFor(() -> sent[0]);

        MessageActivity activity = start(MessageActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_message);
        // The fragment and its list appear asynchronously, so this waits until the first tab holds
        // exactly one item.
        waitFor(() -> listOf(activity, 0) != null && listOf(activity, 0).getCount() == 1);
        assertTrue(listOf(activity, 0).getItemAtPosition(0).toString().startsWith("VIP认证已提交"));
        ViewGroup tabs = activity.findViewById(R.id.tab_message);
        assertEquals("订单", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping the second tab, labelled "订单", switches the pager to page 1, whose list shows
        // its empty view.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> listOf(activity, 1) != null && listOf(activity, 1).getEmptyView().getVisibility() == View.VISIBLE);
    }

    /**
     * Finds a page's fragment by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
     * id>:<position>". Returns null until both the fragment and its view exist, so callers poll
     * it.
     */
    private static ListView listOf(MessageActivity activity, int page) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_message + ":" + page);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list_message);
    }
}
