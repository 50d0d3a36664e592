/*
 * Checks when PermissionRequest calls its callback, with counts[0] counting successes and
 * counts[1] failures. The test grants some permissions up front and answers the rest through the
 * activity's onRequestPermissionsResult. answer first checks that exactly the expected permissions
 * were asked for, then reports the given results under that request's code.
 */
package com.syvivio.BiaoDiSuYun;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.syvivio.BiaoDiSuYun.app.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /**
     * Field initializers run in order, so the activity exists before the request is built around
     * it.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final int[] counts = new int[2];
    private final PermissionRequest request = new PermissionRequest(activity, new PermissionRequest.PermissionCallback() {
        public void onSuccessful() {
            counts[0]++;
        }

        public void onFailure() {
            counts[1]++;
        }
    });

    private void answer(String[] asked, int... results) {
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, last.requestedPermissions);
        activity.onRequestPermissionsResult(last.requestCode, asked, results);
    }

    @Test
    public void grantedCameraSucceeds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        request.requestCameraPermission();
        // Camera already granted: one success right away, with no prompt.
        assertArrayEquals(new int[]{1, 0}, counts);
    }

    @Test
    public void eachResultReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // READ_EXTERNAL_STORAGE is already granted, so only the other two are asked for. Nothing
        // is counted until they are answered.
        request.myCameraPermission();
        assertEquals(0, counts[0] + counts[1]);
        answer(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_DENIED, PERMISSION_GRANTED);
        // One denied and one granted gives one failure and one success, so the callback fires per
        // permission rather than once per request.
        assertArrayEquals(new int[]{1, 1}, counts);

        request.requestLocation();
        answer(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, PERMISSION_DENIED, PERMISSION_DENIED);
        // Both location permissions denied adds two failures, taking the counts from {1,1} to
        // {1,3}.
        assertArrayEquals(new int[]{1, 3}, counts);
    }
}
