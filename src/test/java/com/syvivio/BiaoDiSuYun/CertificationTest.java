/*
 * End-to-end Robolectric test of the three-screen driver certification flow against the stub
 * server. It signs in a user, then on each screen checks the validation toasts for empty input,
 * fills the fields and follows the started intent to the next screen. The last screen receives
 * five image results and submits a multipart request. The test then compares every form field and
 * the file count the server recorded, and checks that the result dialog closes the screen.
 */
package com.syvivio.BiaoDiSuYun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syvivio.BiaoDiSuYun.activity.OneCertificationActivity;
import com.syvivio.BiaoDiSuYun.activity.ThreeCertificationActivity;
import com.syvivio.BiaoDiSuYun.activity.TwoCertificationActivity;
import com.syvivio.BiaoDiSuYun.db.MakeDirver;
import com.syvivio.BiaoDiSuYun.view.dialog.DriverAuthDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CertificationTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the car-type picker, chooses item index, confirms, and presses next. It returns the
     * carType carried by the started intent, which it also consumes.
     */
    private static String carType(TwoCertificationActivity two, int index) {
        click(two, R.id.text_car_type);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(two, R.id.btn_next);
        return ((MakeDirver) next(two).getSerializableExtra("makeDirver")).carType;
    }

    @Test
    public void threeStepsPostDriver() throws Exception {
        String userId = signIn("13800000081").userId;
        OneCertificationActivity one = start(OneCertificationActivity.class);
        // With the form empty, the first validation message is about the city.
        click(one, R.id.btn_next);
        assertEquals("城市不允许为空", toast());
        // Key/value pairs the server must receive. The values at indexes 3 to 11 are typed on step
        // one; the rest come from the signed-in user or later screens.
        String[] fields = {"userId", userId, "city", "杭州", "driverName", "张三", "idCard", "330102199001011234",
                "emergencyContact", "李四", "emergencyContactTelephone", "13800000082",
                "carNum", "浙A12345", "carType", "2", "licenseType", "C1"};
        int[] ids = {R.id.et_city, R.id.et_name, R.id.et_id_card, R.id.et_contact, R.id.et_contact_phone};
        for (int i = 0; i < ids.length; i++) {
            // 2*i+3 picks the value of the i-th pair after userId, matching the order of ids.
            type(one, ids[i], fields[2 * i + 3]);
        }
        click(one, R.id.btn_next);
        Intent toTwo = next(one);
        assertEquals(TwoCertificationActivity.class.getName(), toTwo.getComponent().getClassName());
        TwoCertificationActivity two = start(TwoCertificationActivity.class, toTwo);

        click(two, R.id.btn_next);
        assertEquals("车牌号码不允许为空", toast());
        type(two, R.id.et_car_num, "浙A12345");
        click(two, R.id.btn_next);
        assertEquals("准驾车型不允许为空", toast());
        type(two, R.id.et_car_zj, "C1");
        click(two, R.id.btn_next);
        assertEquals("车辆类型不允许为空", toast());
        // Picking item 0 and then item 3 shows that the list position maps to a code; the last
        // choice stays selected for the submission.
        assertEquals("8", carType(two, 0));
        assertEquals("2", carType(two, 3));
        assertEquals("小面包车", ((TextView) two.findViewById(R.id.text_car_type)).getText().toString());

        // carType consumed its intents with next(), so this click yields a fresh one.
        click(two, R.id.btn_next);
        Intent toThree = next(two);
        assertEquals(ThreeCertificationActivity.class.getName(), toThree.getComponent().getClassName());
        ThreeCertificationActivity three = start(ThreeCertificationActivity.class, toThree);
        // Granted before any image slot is tapped, so permission checks on this screen pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] slots = {R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four, R.id.image_five};
        for (int i = 0; i < slots.length; i++) {
            click(three, slots[i]);
            // Answers the started intent with request code 2 and a path to a new image, as if a
            // picker returned.
            shadowOf(three).receiveResult(next(three), 2, new Intent().putExtra("path", image(i + ".jpg").getPath()));
            // With four of five images set, submit must refuse with the incomplete-images toast.
            if (i == 3) {
                click(three, R.id.btn_submit);
                assertEquals("请上传完整的图片资料", toast());
            }
        }
        click(three, R.id.btn_submit);
        // The result dialog appears only after the server has answered the multipart post.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DriverAuthDialog);
        // Every pair in fields must reach the server unchanged, including userId from sign-in and
        // carType from the last picker choice.
        Map<String, String> params = server.lastParams("/driver/saveDriver");
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(fields[i + 1], params.get(fields[i]));
        }
        // One file part per image slot.
        assertEquals(5, server.lastFiles("/driver/saveDriver").size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.text_ok).performClick();
        // Confirming the dialog must finish the screen.
        waitFor(three::isFinishing);
    }
}
