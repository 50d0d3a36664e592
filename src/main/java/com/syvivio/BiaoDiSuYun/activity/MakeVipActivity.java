/*
 * Collects three images for VIP verification and uploads them together. The first slot is filled
 * from the album picker. The other two come from MyCameraActivity; on Android M and later, the
 * camera permission is requested first, and onSuccessful opens the camera. Results come back to
 * onActivityResult by request code, which stores each file path and shows a preview. The finish
 * button uploads the three compressed files, and the sub flag blocks a second upload while one is
 * running.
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
import com.syvivio.base.app.BaseApplication;
import com.syvivio.base.app.Constant;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.utils.BitmapUtil;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.UIUtils;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;

public class MakeVipActivity extends BaseActivity implements PermissionRequest.PermissionCallback {

    /**
     * The three request codes; they are also the values image_temp takes.
     */
    private static final int IMAGE_ONE = 100;
    private static final int IMAGE_TWO = 101;
    private static final int IMAGE_THREE = 102;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    /**
     * Holds the request code of the slot being filled, so that onSuccessful, which has no
     * arguments, knows which slot the camera result belongs to.
     */
    private int image_temp = 103;
    /**
     * Receives this activity twice; the activity also implements PermissionCallback, so the
     * permission result comes back to onSuccessful or onFailure.
     */
    private PermissionRequest request = new PermissionRequest(this, this);
    private String pathOne, pathTwo, pathThree;
    /**
     * true while no upload is running. It is set false before makeVip, and set back to true on the
     * missing-image return and in every network callback.
     */
    private boolean sub = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_one:
                image_temp = IMAGE_ONE;
                openAlbum(IMAGE_ONE);
                break;
            case R.id.image_two:
                image_temp = IMAGE_TWO;
                // On M and later, the camera opens later from onSuccessful; image_temp has already
                // been set above for that call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_TWO);
                }
                break;
            case R.id.image_three:
                image_temp = IMAGE_THREE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    request.myCameraPermission();
                } else {
                    startActivityForResult(new Intent(this, MyCameraActivity.class), IMAGE_THREE);
                }
                break;
            case R.id.text_finish:
                if (sub) {
                    sub = false;
                    makeVip();
                } else {
                    MyToast.show(UIUtils.getContext(), "正在提交中...");
                }
                break;
        }
    }

    @Override
    public void onSuccessful() {
        startActivityForResult(new Intent(this, MyCameraActivity.class), image_temp);
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that carries no Intent is ignored for all three slots, and any path chosen
        // earlier stays in place.
        if (data != null) {
            switch (requestCode) {
                case IMAGE_ONE:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> mAlbumFiles = Album.parseResult(data);
                        // openAlbum sets selectCount(1), so the first entry of the parsed list is
                        // the single chosen image.
                        pathOne = mAlbumFiles.get(0);
                        ImageLoader.getInstance().displayImage("file://" + pathOne, imageOne, BaseApplication.buildDisplayOption(R.drawable.bg_yy));
                    }
                    break;
                case IMAGE_TWO:
                    // 2 为拍照裁剪页返回的结果码
                    if (resultCode == 2 && data != null) {
                        pathTwo = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathTwo, imageTwo, BaseApplication.buildDisplayOption(R.drawable.bg_card_zm));
                    }
                    break;
                case IMAGE_THREE:
                    if (resultCode == 2 && data != null) {
                        pathThree = data.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file://" + pathThree, imageThree, BaseApplication.buildDisplayOption(R.drawable.bg_card_fm));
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
                .selectCount(1)// 指定选中数量。
                .columnCount(3)// 列数。
                .camera(true)// 显示拍照入口。
                .start();
    }

    /**
     * 上传vip认证
     */
    private void makeVip() {
        // All three paths are required. sub is restored so the user can try again once the missing
        // images are added.
        if (TextUtils.isEmpty(pathOne) || TextUtils.isEmpty(pathTwo) || TextUtils.isEmpty(pathThree)) {
            MyToast.show(this, "请上传完整的资料");
            sub = true;
            return;
        }
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("userId", UserInfoManager.getInstance().userId);

        // The files go in slot order, one, two, three, and are sent under the form field name
        // "file".
        File[] files = new File[3];
        files[0] = BitmapUtil.myCompressImage(pathOne);
        files[1] = BitmapUtil.myCompressImage(pathTwo);
        files[2] = BitmapUtil.myCompressImage(pathThree);

        // Each of the three callbacks closes the dialog and resets sub; only success also closes
        // the screen.
        HelpNet.getInstance().postForm(new HelpNet.Callback() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                sub = true;
                MyToast.show(UIUtils.getContext(), "提交审核成功");
                finish();
            }

            @Override
            public void error(String msg) {
                dismissProgressDialog();
                sub = true;
                MyToast.show(UIUtils.getContext(), msg);
            }

            @Override
            public void noNet(String msg) {
                dismissProgressDialog();
                sub = true;
                MyToast.show(UIUtils.getContext(), msg);
            }
        }, params, Constant.APP_INTERFACE.MAKEVIP, "file", files);
    }
}
