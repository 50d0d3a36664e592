/*
 * Collects five photos through a camera screen, previews each one in its tile, then uploads them
 * together with the driver details received in the launching intent. A tile click records the
 * waiting tile in image_temp. On Android 6.0 and later it asks for camera permission; below that
 * it opens MyCameraActivity directly. onActivityResult then stores the returned path and shows the
 * photo in that tile. Submitting checks that all five paths are set, compresses each file and
 * posts them with the MakeDirver fields through HelpNet. The sub flag blocks a second submit until
 * the request finishes.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.BiaoDiSuYun.app.PermissionRequest;
import com.syvivio.BiaoDiSuYun.app.UserInfoManager;
import com.syvivio.BiaoDiSuYun.db.MakeDirver;
import com.syvivio.BiaoDiSuYun.view.dialog.DriverAuthDialog;
import com.syvivio.base.app.BaseApplication;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.utils.BitmapUtil;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.UIUtils;
import com.yanzhenjie.album.Album;

import java.io.File;

public class ThreeCertificationActivity extends BaseActivity implements PermissionRequest.PermissionCallback {
    ImageView imageBack;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView imageFour;
    ImageView imageFive;
    ImageView btnSubmit;
    /**
     * Driver details read from the launching intent in initView. makeDirver() sends its fields, so
     * the object must be present before submit.
     */
    private MakeDirver makeDirver;
    /**
     * IMAGE_ONE to IMAGE_FIVE (100 to 104) serve both as the value kept in image_temp and as the
     * request code passed to startActivityForResult. This lets onActivityResult tell which tile a
     * photo belongs to.
     */
    private static final int IMAGE_ONE = 100;
    private static final int IMAGE_TWO = 101;
    private static final int IMAGE_THREE = 102;
    private static final int IMAGE_FOUR = 103;
    private static final int IMAGE_FIVE = 104;
    /**
     * Paths of the captured photos, one per tile. Each stays null until its tile receives a result
     * with code 2, and makeDirver() refuses to submit while any of them is empty.
     */
    private String pathOne;
    private String pathTwo;
    private String pathThree;
    private String pathFour;
    private String pathFive;
    /**
     * Tile waiting for a photo. onSuccessful receives no argument saying which tile asked, so the
     * click stores the tile here first. It starts at IMAGE_FOUR, which is used only if
     * onSuccessful fires before any tile has been clicked.
     */
    private int image_temp = IMAGE_FOUR;
    /**
     * Receives this activity twice. The activity implements PermissionCallback, whose onSuccessful
     * and onFailure follow below.
     */
    private PermissionRequest request = new PermissionRequest(this, this);
    /**
     * Submit guard: true means no upload is in progress. The submit click sets it to false before
     * calling makeDirver(), and each outcome handled there sets it back to true.
     */
    private boolean sub = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Casts the Serializable extra that TwoCertificationActivity puts under the key
        // makeDirver. If the extra is absent, the field stays null.
        makeDirver = (MakeDirver) getIntent().getSerializableExtra("makeDirver");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_certification;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_one:
                image_temp = IMAGE_ONE;
                // On API 23 and above, the camera opens only after the permission callback. Below
                // that there are no runtime permissions, so the camera starts at once with this
                // tile's request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //做一些需要权限的操作
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_ONE);
                }
                break;
            case R.id.image_two:
                image_temp = IMAGE_TWO;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //做一些需要权限的操作
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_TWO);
                }
                break;
            case R.id.image_three:
                image_temp = IMAGE_THREE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //做一些需要权限的操作
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_THREE);
                }
                break;
            case R.id.image_four:
                image_temp = IMAGE_FOUR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //做一些需要权限的操作
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_FOUR);
                }
                break;
            case R.id.image_five:
                image_temp = IMAGE_FIVE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //做一些需要权限的操作
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_FIVE);
                }
                break;
            case R.id.btn_submit:
                // Example: the first tap sees sub as true, sets it to false and submits. A tap
                // while the upload is running sees false and gets the in-progress toast instead.
                if (sub) {
                    sub = false;
                    makeDirver();
                } else {
                    MyToast.show(UIUtils.getContext(), "正在提交中...");
                }
                break;
        }
    }

    @Override
    public void onSuccessful() {
        // image_temp carries the tile chosen before the permission prompt. For example, after a
        // tap on the second tile it holds IMAGE_TWO (101), so the result comes back to the right
        // case in onActivityResult.
        startActivityForResult(new Intent(this, MyCameraActivity.class), image_temp);
    }

    /**
     * A denied permission leaves image_temp set and the tile unchanged. Tapping the tile again
     * requests permission again.
     */
    @Override
    public void onFailure() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that returns no Intent is ignored, so the tile keeps its earlier photo and
        // path.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_ONE:
                    // Only result code 2 counts as a captured photo. With any other code, the path
                    // and the preview stay as they were.
                    if (resultCode == 2 && data != null) {
                        pathOne = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathOne, imageOne, BaseApplication.buildDisplayOption(R.drawable.bg_card_zm));
                    }
                    break;
                case IMAGE_TWO:
                    if (resultCode == 2 && data != null) {
                        pathTwo = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathTwo, imageTwo, BaseApplication.buildDisplayOption(R.drawable.bg_card_fm));
                    }
                    break;
                case IMAGE_THREE:
                    if (resultCode == 2 && data != null) {
                        pathThree = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathThree, imageThree, BaseApplication.buildDisplayOption(R.drawable.bg_js));
                    }
                    break;
                case IMAGE_FOUR:
                    if (resultCode == 2 && data != null) {
                        pathFour = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathFour, imageFour, BaseApplication.buildDisplayOption(R.drawable.bg_xs));
                    }
                    break;
                case IMAGE_FIVE:
                    if (resultCode == 2 && data != null) {
                        pathFive = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathFive, imageFive, BaseApplication.buildDisplayOption(R.drawable.bg_car));
                    }
                    break;
            }
        }
    }

    private void openAlbum(int requestCode) {
        Album.album(this)
                .requestCode(requestCode)
                .toolBarColor(ContextCompat.getColor(this, R.color.base_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.base_color))
                .selectCount(1)
                .columnCount(3)
                .camera(true)
                .start();
    }

    /**
     * 提交驾驶员
     */
    private void makeDirver() {
        // All five photos are required. If one is missing, this re-enables submit and returns
        // before the progress dialog is shown, so there is nothing to dismiss.
        if (TextUtils.isEmpty(pathOne) || TextUtils.isEmpty(pathTwo) || TextUtils.isEmpty(pathThree) || TextUtils.isEmpty(pathFour) || TextUtils.isEmpty(pathFive)) {
            MyToast.show(UIUtils.getContext(), "请上传完整的图片资料");
            sub = true;
            return;
        }
        showProgressDialog();
        // carNum, carType and licenseType were set by TwoCertificationActivity before it started
        // this screen. userId comes from UserInfoManager.
        HttpParams httpParams = new HttpParams()
                .put("userId", UserInfoManager.getInstance().userId)
                .put("city", makeDirver.city)
                .put("driverName", makeDirver.driverName)
                .put("idCard", makeDirver.idCard)
                .put("emergencyContact", makeDirver.emergencyContact)
                .put("emergencyContactTelephone", makeDirver.emergencyContactTelephone)
                .put("carNum", makeDirver.carNum)
                .put("carType", makeDirver.carType)
                .put("licenseType", makeDirver.licenseType);
        // Each photo is compressed before upload. A null result from any of them cancels the
        // submit in the check below.
        File fileOne = BitmapUtil.myCompressImage(this, new File(pathOne));
        File fileTwo = BitmapUtil.myCompressImage(this, new File(pathTwo));
        File fileThree = BitmapUtil.myCompressImage(this, new File(pathThree));
        File fileFour = BitmapUtil.myCompressImage(this, new File(pathFour));
        File fileFive = BitmapUtil.myCompressImage(this, new File(pathFive));
        // If any compression returns null, the attempt ends without a message: the dialog closes
        // and submit is re-enabled.
        if (fileOne != null && fileTwo != null && fileThree != null && fileFour != null && fileFive != null) {
            // Array order follows the tiles, from index 0 for tile one to index 4 for tile five.
            // All five are sent under the single field name file.
            File[] files = {fileOne, fileTwo, fileThree, fileFour, fileFive};
            HelpNet.getInstance().postForm(new HelpNet.Callback() {
                @Override
                public void success(String result) {
                    // Each callback closes the progress dialog and resets sub first, so the user
                    // can act again whatever the outcome.
                    dismissProgressDialog();
                    sub = true;
                    DriverAuthDialog driverAuthDialog = new DriverAuthDialog(ThreeCertificationActivity.this);
                    // The activity finishes only when this dialog is dismissed, so the user stays
                    // on this screen until they close it.
                    driverAuthDialog.setOnDismissListener(dialog -> {
                        finish();
                    });
                    driverAuthDialog.show();
                }
                @Override
                public void error(String errorMessage) {
                    dismissProgressDialog();
                    sub = true;
                    // The errorMessage from HelpNet is shown unchanged.
                    MyToast.show(UIUtils.getContext(), errorMessage);
                }
                @Override
                public void noNet(String noNet) {
                    dismissProgressDialog();
                    sub = true;
                    MyToast.show(UIUtils.getContext(), noNet);
                }
            }, httpParams, "https://certification-api.example/driver/saveDriver", "file", files);
        } else {
            dismissProgressDialog();
            sub = true;
        }
    }
}
