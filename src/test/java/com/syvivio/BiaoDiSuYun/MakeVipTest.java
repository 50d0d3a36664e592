/*
 * Exercises the VIP application screen, which needs three photos before it submits. Slot one is
 * filled from a picker-style result carrying a file Uri; slots two and three go through
 * MyCameraActivity, whose result is fed back by hand. The finish button then uploads all three
 * files with the userId to /vip/saveVipUser, and guards against a second tap while the upload is
 * pending.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvivio.BiaoDiSuYun.activity.MakeVipActivity;
import com.syvivio.BiaoDiSuYun.activity.MyCameraActivity;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MakeVipTest extends AppTestBase {

    /** FileProvider keeps the roots of the first test that used it; Robolectric gives each test new dirs. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Clearing the static cache forces FileProvider to rebuild its roots from the current
        // test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps a photo slot and runs the camera screen it starts, which hands its path back. */
    private static void photo(Activity activity, int id) throws Exception {
        click(activity, id);
        Intent started = next(activity);
        // Runs the camera screen with the exact intent the slot started, so it receives the same
        // extras.
        MyCameraActivity cam = Robolectric.buildActivity(MyCameraActivity.class, started).setup().get();
        Intent capture = next(cam);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Answering the capture with an empty Intent matches a real camera, which writes to
        // EXTRA_OUTPUT rather than returning data. The camera screen then finishes with result
        // code 2 and a "path" extra that names the output file.
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertTrue(cam.isFinishing());
        assertEquals(2, shadowOf(cam).getResultCode());
        Intent data = shadowOf(cam).getResultIntent();
        String path = data.getStringExtra("path");
        assertTrue(path.endsWith("/" + out.getLastPathSegment()));
        // Nothing wrote to that path, so a real image is copied there before the VIP screen reads
        // it.
        Files.copy(image("p.jpg").toPath(), Paths.get(path));
        shadowOf(activity).receiveResult(started, 2, data);
    }

    private static MakeVipActivity open() throws Exception {
        // Granting these permissions up front keeps a permission prompt from interrupting the
        // clicks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MakeVipActivity activity = start(MakeVipActivity.class);
        click(activity, R.id.image_one);
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("a.jpg"))));
        // Slot three is left empty so each test decides whether the set is complete.
        photo(activity, R.id.image_two);
        return activity;
    }

    @Test
    public void submitsThreePhotos() throws Exception {
        String userId = signIn("13800000061").userId;
        MakeVipActivity activity = open();
        photo(activity, R.id.image_three);
        click(activity, R.id.text_finish);
        waitFor(activity::isFinishing);
        // All three photos arrive as files, with the signed-in userId as a form field.
        assertEquals(3, server.lastFiles("/vip/saveVipUser").size());
        assertEquals(userId, server.lastParams("/vip/saveVipUser").get("userId"));
        assertEquals("提交审核成功", toast());
    }

    @Test
    public void missingPhotoRefusedAndDoubleSubmitGuarded() throws Exception {
        signIn("13800000062");
        MakeVipActivity activity = open();
        // With only two photos the submission is refused locally.
        click(activity, R.id.text_finish);
        assertEquals("请上传完整的资料", toast());
        photo(activity, R.id.image_three);
        synchronized (server) { // the server can't answer while the test holds it
            click(activity, R.id.text_finish);
            click(activity, R.id.text_finish);
            // The second tap sees the first upload still pending and is answered with the "in
            // progress" toast instead of a second request.
            assertEquals("正在提交中...", toast());
        }
        waitFor(activity::isFinishing);
    }
}
