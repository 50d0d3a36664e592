/*
 * Robolectric tests, run against the stub server from AppTestBase, for the app's shared building
 * blocks. They cover the wait dialog shown during a request, RxBaseActivity's layout and dialog
 * handling, removing a fragment's back-stack entry, phone-number validation, the emoji filter and
 * image compression. The two nested classes are minimal screens that use the wait-dialog layout as
 * content to exercise the base classes.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvivio.BiaoDiSuYun.activity.LoginActivity;
import com.syvivio.BiaoDiSuYun.app.BaseFragment;
import com.syvivio.BiaoDiSuYun.view.WaitDialog;
import com.syvivio.base.app.RxBaseActivity;
import com.syvivio.base.utils.BitmapUtil;
import com.syvivio.base.utils.CommonUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class BaseTest extends AppTestBase {

    /**
     * Minimal fragment that only sets a content layout; it lets the test check how BaseFragment
     * attaches and removes it.
     */
    public static class PageFragment extends BaseFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_wait);
        }
    }

    @Test
    public void screenBindsAndShowsWaitDialog() {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_code_phone)).setText("13800000010");
        activity.findViewById(R.id.text_get_code).performClick();
        // Read right after the click, before the looper is idled, so the dialog is caught while
        // the request is pending.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog && dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        assertNotNull(server.code("13800000010"));
    }

    /**
     * Activity built only from the two hooks that RxBaseActivity asks subclasses for.
     */
    public static class RxScreen extends RxBaseActivity {
        protected int getLayoutId() {
            return R.layout.dialog_wait;
        }

        protected void initView(Bundle savedInstanceState) {
            showProgressDialog();
        }
    }

    @Test
    public void rxBaseScreenSetsLayoutAndDialog() {
        RxScreen screen = Robolectric.buildActivity(RxScreen.class).setup().get();
        // Exactly one child under the content frame shows the layout was inflated once.
        assertTrue(screen.findViewById(android.R.id.content) instanceof ViewGroup
                && ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The base activity must lock the screen to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }

    @Test
    public void fragmentFinishPopsItsEntry() {
        LoginActivity activity = start(LoginActivity.class);
        PageFragment fragment = new PageFragment();
        // After this call the back stack must hold exactly one entry, as checked below.
        activity.startFragment(android.R.id.content, fragment, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view must be placed in the container given by the id.
        assertSame(activity.findViewById(android.R.id.content), fragment.getView().getParent());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // finish must pop the entry and detach the fragment.
        fragment.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(fragment.isAdded());
    }

    @Test
    public void phoneNumberRule() {
        // Second digits 3 and 9 are the two ends of the allowed range.
        assertTrue(CommonUtils.validatePNumber("13912345678") && CommonUtils.validatePNumber("19912345678"));
        // Rejected cases: second digit 2, twelve digits, ten digits, and a letter in the last
        // place.
        for (String bad : new String[]{"12912345678", "139123456789", "1391234567", "1391234567a"}) {
            assertFalse(bad, CommonUtils.validatePNumber(bad));
        }
    }

    @Test
    public void emojiRefused() {
        EditText text = start(LoginActivity.class).findViewById(R.id.et_code_phone);
        // A surrogate pair in the middle is removed while the digits on both sides stay.
        text.setText("13\uD83D\uDE008");
        assertEquals("138", text.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressImage() throws Exception {
        File out = BitmapUtil.myCompressImage(image("a.jpg").getPath());
        // The result lands in the app cache directory, where BitmapUtil creates its temp file.
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), out.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(out.getPath(), options);
        // 40x30 is under the size limit, so the sample size stays 1 and the dimensions survive
        // re-encoding.
        assertEquals("image/jpeg 40x30", options.outMimeType + " " + options.outWidth + "x" + options.outHeight);
        File text = File.createTempFile("note", ".jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        // A text file named .jpg has no decodable bounds, so the method returns null.
        assertNull(BitmapUtil.myCompressImage(text.getPath()));
    }
}
