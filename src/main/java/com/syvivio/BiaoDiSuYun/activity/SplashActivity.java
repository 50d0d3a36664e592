/*
 * Runs the app's start screen. After a short delay it asks once for the privacy agreement, then
 * starts the push, map and analytics SDKs and asks the server for the latest version. A newer
 * version opens an update dialog that downloads the package to external storage, checks its
 * signature against the installed app and hands it to the system installer; the other outcomes of
 * the check end in nextDo. nextDo either counts down to the login screen, or refreshes the stored
 * user and counts down to the driver or user home screen. upHandler carries the timed steps and
 * download progress on the main thread, while isLoadOk, isOnLoading and time are shared between
 * the UI, the download task and the countdown threads.
 */
package com.syvivio.BiaoDiSuYun.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.syvivio.BiaoDiSuYun.R;
import com.syvivio.BiaoDiSuYun.app.BaseActivity;
import com.syvivio.BiaoDiSuYun.app.PermissionRequest;
import com.syvivio.BiaoDiSuYun.app.UserInfoManager;
import com.syvivio.BiaoDiSuYun.db.UserInfo;
import com.syvivio.BiaoDiSuYun.view.dialog.PrivateAgreementDialog;
import com.syvivio.BiaoDiSuYun.view.dialog.UpdateDialog;
import com.syvivio.base.app.AppController;
import com.syvivio.base.app.Constant;
import com.syvivio.base.okhttpnet.HelpNet;
import com.syvivio.base.okhttpnet.HttpParams;
import com.syvivio.base.utils.APKVersionCodeUtils;
import com.syvivio.base.utils.MyToast;
import com.syvivio.base.utils.NetUtils;
import com.syvivio.base.utils.SharedPreferencesUtil;
import com.syvivio.base.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends BaseActivity implements PermissionRequest.PermissionCallback,
        PrivateAgreementDialog.CallBack {
    ProgressBar progressbar;
    TextView downloadMessage;
    LinearLayout back;
    TextView textTime;
    RelativeLayout rlSplash;
    ImageView ivThumb;
    /**
     * Countdown value shared by the UI thread and the countdown threads. Starting at 3 gives a 3,
     * 2, 1 countdown, and any value above 3 ends the loops (see onViewClicked).
     */
    private volatile int time = 3;
    /**
     * userId and isDirver are read from preferences once, when the activity is built; later writes
     * by login do not change these fields.
     */
    String userId = SharedPreferencesUtil.getString("userId", "");
    String isDirver = SharedPreferencesUtil.getString("isDirver", "");
    /**
     * Request code that onRequestPermissionsResult matches to resume the update download.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected static final String TAG = "Update::";
    /**
     * Downloads go to fileRootPath + fileDownloadPath, a folder under the external storage root.
     */
    protected static final String fileRootPath = Environment.getExternalStorageDirectory() + File.separator;

    protected static final String fileDownloadPath = "sunrise/download/";

    /**
     * isOnLoading is true while the download task runs, and the dialog's back key uses it to keep
     * the dialog open. isLoadOk becomes true only after install has launched the installer. It
     * stops the countdown threads from navigating and makes onResume restart the flow.
     */
    public boolean isOnLoading = false;
    private boolean isLoadOk = false;
    protected String fileName = "";
    protected String fileNametemp = "";

    protected File downloadfile;

    protected File downloadfiletemp;

    protected File downloaddir;

    /**
     * fileSize is the content length reported by the server and fileCache is the number of bytes
     * written so far; their ratio drives the progress value.
     */
    protected double fileSize;

    protected double fileCache;

    private UpdateDialog versionDialog;

    private int mProgress;

    private int mMaxProgress;
    /**
     * Preferences key whose non-empty value means the agreement was accepted.
     */
    private static String AGREEMENT = "agreement2";
    private PrivateAgreementDialog agreementDialog;

    /**
     * Main-thread handler for the startup steps. Message 101 shows or skips the agreement, 102
     * runs the version check, and 100 carries a download percentage as an Integer in obj to the
     * update dialog. onDestroy sets it to null, so the download loop reads it into a local and
     * checks for null first.
     */
    private Handler upHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    int progress = (int) msg.obj;
                    versionDialog.setProgress(progress);
                    break;
                case 101:
                    checkAgreement();
                    break;
                case 102:
                    checkVersion();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the system installer (isLoadOk is set by install), for example without
        // updating: clear the flag and continue the normal start flow.
        if (isLoadOk) {
            isLoadOk = false;
            nextDo();
        }
    }

    private void checkAgreement() {
        String hasRead = SharedPreferencesUtil.getString(AGREEMENT, "");
        // On first launch, or after a refusal cleared the key, show the agreement dialog, whose
        // callbacks below either continue or finish; otherwise go straight to SDK setup.
        if (TextUtils.isEmpty(hasRead)) {
            agreementDialog = new PrivateAgreementDialog(this);
            agreementDialog.setCallBack(this);
            agreementDialog.show();
        } else {
            initSDKAndOther();
        }
    }

    @Override
    public void unAgreement() {
        // Clearing the key makes the dialog show again on the next launch.
        SharedPreferencesUtil.putString(AGREEMENT, "");
        finish();
    }

    @Override
    public void agreement() {
        // checkAgreement treats any non-empty value as accepted, so later launches skip the
        // dialog.
        SharedPreferencesUtil.putString(AGREEMENT, "hadRead");
        initSDKAndOther();
    }

    @Override
    public void viewServiceAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", Constant.APP_INTERFACE.USERSERVICE);
        startActivity(intent);
    }

    @Override
    public void viewPrivateAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", Constant.APP_INTERFACE.DRIVERSERVICE);
        startActivity(intent);
    }

    /**
     * Starts the third-party SDKs only after the agreement is accepted, registers the device id as
     * the push alias, shows the thumbnail and schedules the version check 500 ms later.
     */
    private void initSDKAndOther() {
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.setDebugMode(false);//正式的环境下要关闭调试
        JPushInterface.init(this);
        JPushInterface.setAlias(this, AppController.getInstance().getDeviceID(), (i, s, set) -> {
        });
        UMConfigure.init(UIUtils.getContext(), UMConfigure.DEVICE_TYPE_PHONE, null);//友盟配置初始化参数
        MobclickAgent.setScenarioType(UIUtils.getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);//场景类型设置
        ivThumb.setVisibility(View.VISIBLE);
        // Dropping pending messages first leaves exactly one version check queued.
        upHandler.removeCallbacksAndMessages(null);
        upHandler.sendEmptyMessageDelayed(102, 500);
    }

    private void checkVersion() {
        // Each failure path ends in nextDo, so the splash moves on. The version comparison below
        // runs only for a non-empty response.
        HelpNet.getInstance().get(new HelpNet.Callback() {
            @Override
            public void success(String response) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        String[] oldVersion = response.split("\\.");
                        String[] currentVersion = APKVersionCodeUtils.getVerName(SplashActivity.this).split("\\.");
                        int compare = 0;
                        // Compares dot-separated numeric segments left to right until one differs,
                        // treating missing segments as 0. Server 1.2.10 against installed 1.2.9
                        // gives compare 1 at the third segment, while 1.2 against 1.2.0 stays 0. A
                        // non-numeric segment throws into the catch, which continues without
                        // updating.
                        for (int i = 0; compare == 0 && i < Math.max(oldVersion.length, currentVersion.length); i++) {
                            compare = Long.compare(i < oldVersion.length ? Long.parseLong(oldVersion[i]) : 0,
                                    i < currentVersion.length ? Long.parseLong(currentVersion[i]) : 0);
                        }
                        // Only a strictly newer server version shows the dialog; an equal or older
                        // one goes to nextDo.
                        if (compare > 0) {
                            // The dialog and its listeners are built once and reused if the check
                            // runs again.
                            if (null == versionDialog) {
                                versionDialog = new UpdateDialog(SplashActivity.this, new UpdateDialog.CallBack() {
                                    @Override
                                    public void updateVersion() {
                                        verifyStoragePermissions();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                versionDialog.setInfo(response);
                                // Back is handled only on its first press and is always consumed.
                                // During a download it shows a toast and the dialog stays open;
                                // otherwise it closes the dialog, which fires the dismiss
                                // listener.
                                versionDialog.setOnKeyListener((dialog, keyCode, event) -> {
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                        if (isOnLoading) {
                                            MyToast.show(SplashActivity.this, "正在下载请稍后");
                                        } else {
                                            versionDialog.dismiss();
                                        }
                                        return true;
                                    }
                                    return false;
                                });
                                // Each dismissal continues the flow unless the installer was
                                // already launched. After a download, onPostExecute dismisses the
                                // dialog before install runs, so nextDo starts a countdown here,
                                // and the countdown threads check isLoadOk before navigating.
                                versionDialog.setOnDismissListener(dialog -> {
                                    if (!isLoadOk) {
                                        nextDo();
                                    }
                                });

                            }
                            versionDialog.show();
                        } else {
                            nextDo();
                            KLog.d("当前版本已是最新版本");
                        }
                    } catch (Exception e) {
                        nextDo();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(String err) {
                MyToast.show(UIUtils.getContext(), err);
                nextDo();
            }

            @Override
            public void noNet(String message) {
                MyToast.show(UIUtils.getContext(), message);
                nextDo();
            }
        }, null, Constant.APP_INTERFACE.GETVERSION);
    }

    /**
     * With no saved userId the countdown leads to the login screen; with one, login refreshes the
     * user first.
     */
    private void nextDo() {
        if (TextUtils.isEmpty(userId)) {
            new TimeThread().start();
        } else {
            //先获取用户信息
            login();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first startup step fires one second after the layout is set up.
        upHandler.sendEmptyMessageDelayed(101, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_time:
                // On a skip tap, raising time above 3 makes a running countdown thread leave its
                // loop at its next check, so it does not open a second screen; navigation then
                // happens here at once.
                time = 4;
                if (TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                } else {
                    loginWithoutCountdown();
                }
                break;
        }
    }

    /**
     * Counts down on a background thread and posts each value to textTime on the UI thread.
     * Starting from 3 it shows 3, 2, 1 with one-second sleeps between them, then opens
     * LoginActivity when time reaches 0, about two seconds in. It returns without navigating if
     * the installer has been launched.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            while (time <= 3) {
                try {
                    int left = time--;
                    runOnUiThread(() -> textTime.setText("跳过" + left));
                    if (time > 0) {
                        Thread.sleep(1000);
                    } else {
                        //跳转
                        if (isLoadOk) {
                            return;
                        }
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same countdown as TimeThread, but it ends on the home screen chosen from isDirver: "1" opens
     * TaxiVipActivity and any other value opens UserActivity.
     */
    class TimeHomeThread extends Thread {
        @Override
        public void run() {
            while (time <= 3) {
                try {
                    int left = time--;
                    runOnUiThread(() -> textTime.setText("跳过" + left));
                    if (time > 0) {
                        Thread.sleep(1000);
                    } else {
                        if (isLoadOk) {
                            return;
                        }
                        Intent intent = null;
                        //做这个case:存储一个是否是司机身份
                        if (isDirver.equals("1")) {
                            //司机身份
                            intent = new Intent(SplashActivity.this, TaxiVipActivity.class);
                        } else {
                            intent = new Intent(SplashActivity.this, UserActivity.class);
                        }
                        startActivity(intent);
                        finish();
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from the update dialog. It downloads at once if write permission is already held;
     * otherwise it asks for read and write, and onRequestPermissionsResult resumes the download.
     */
    public void verifyStoragePermissions() {
        // Check if we have write permission
        try {
            int permission = ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(SplashActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {//拥有写入存储权限
                DownloadFile(Constant.APP_INTERFACE.DOWN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads on an AsyncTask into the fixed temp file download.tmp, then renames it to the
     * URL's last path segment (a/b/app.apk gives app.apk) and calls install one second later.
     * Without mounted external storage it shows a toast and returns, leaving the dialog open.
     */
    protected void DownloadFile(String downloadUrl) {

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            MyToast.show(this, "没有安装存储卡，无法下载更新");
            return;
        }
        //获取文件名
        KLog.e("AboutActivity", "DownloadFile");
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        fileNametemp = "download" + ".tmp";
        downloaddir = new File(fileRootPath + fileDownloadPath);
        downloadfile = new File(fileRootPath + fileDownloadPath + fileName);
        downloadfiletemp = new File(fileRootPath + fileDownloadPath + fileNametemp);
        //如果文件夹不存在则创建
        if (!downloaddir.exists()) {
            downloaddir.mkdirs();
        }
        AsyncTask<String, Integer, String> downloadTask = new AsyncTask<String, Integer, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected String doInBackground(String... urls) {
                isOnLoading = true;
                try {
                    fileName = urls[0].substring(urls[0].lastIndexOf("/") + 1);
                    KLog.e(TAG, "---fileName = " + fileName);
                    URL url = new URL(urls[0]);
                    //创建连接
                    URLConnection conn = url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    //获取文件大小
                    InputStream is = conn.getInputStream();
                    // A missing or zero length is treated as a failure, because the percentage
                    // needs a positive total.
                    fileSize = conn.getContentLength();
                    if (fileSize <= 0) {
                        throw new IOException("无法获知文件大小 ");
                    }
                    if (is == null) {
                        throw new IOException("stream is null");
                    }
                    //文件夹不存在就创建
                    if (!downloaddir.exists()) {
                        downloaddir.mkdirs();
                    }
                    //把数据存入路径+文件名
                    FileOutputStream fos = new FileOutputStream(downloadfiletemp);
                    byte buf[] = new byte[1024];
                    fileCache = 0f;
                    do {
                        //循环读取
                        int numread = is.read(buf);
                        if (numread == -1) {
                            break;
                        }
                        fos.write(buf, 0, numread);
                        fileCache = (fileCache + numread);
                        // Percentage plus one: 512 of 2048 bytes gives 25 and then 26, and the
                        // last chunk gives 101. Each chunk posts one message 100.
                        mProgress = (int) (((float) fileCache / fileSize) * 100);
                        mProgress++;
                        //更新进度条
                        Handler handler = upHandler;
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 100;
                            msg.obj = mProgress;
                            handler.sendMessage(msg);
                        }
                    } while (true);
                    fos.close();
                    try {
                        is.close();
                    } catch (Exception ex) {
                        Log.e("tag", "error: " + ex.getMessage());
                    }
                    return "下载成功";
                } catch (IOException e) {
                    isOnLoading = false;
                    e.printStackTrace();
                }
                return "下载失败";
            }

            @Override
            protected void onPostExecute(String result) {
                isOnLoading = false;
                if (!"下载成功".equals(result)) {
                    MyToast.show(SplashActivity.this, result);
                    versionDialog.dismiss();
                    return;
                }
                if (downloadfiletemp.exists()) {
                    downloadfiletemp.renameTo(downloadfile);
                }
                versionDialog.dismiss();
                new Handler().postDelayed(() -> {
                    // 安装
                    install();
                }, 1000);

                super.onPostExecute(result);
            }
        };
        downloadTask.execute(downloadUrl);
    }

    /**
     * A package that fails isSignedLikeThisApp is deleted and refused. Otherwise this sets
     * isLoadOk, so the countdown won't navigate and onResume restarts the flow, then opens the
     * package with the system viewer. Above Android M it uses a FileProvider content URI with read
     * permission granted, whose authority must match the app's declared provider; below that it
     * uses a plain file URI.
     */
    public void install() {
        File apkFile = new File(fileRootPath + fileDownloadPath + fileName);
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            MyToast.show(this, "安装包校验失败，无法安装更新");
            return;
        }
        isLoadOk = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.syvivio.BiaoDiSuYun.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * True only when the file exists, parses as a package with this app's package name, and has
     * the same signer set as the installed app. The sets are checked by containment both ways, so
     * order does not matter. An unreadable archive, missing signatures or a failed lookup gives
     * false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        if (!apkFile.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            List<Signature> installed = Arrays.asList(installedInfo.signatures);
            List<Signature> archive = Arrays.asList(archiveInfo.signatures);
            return installed.containsAll(archive) && archive.containsAll(installed);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean readPermission = false;
        boolean writePermission = false;
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0) {
                    readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!readPermission || !writePermission) {
                        MyToast.show(this, "禁止读写权限，不能执行更新操作");
                        nextDo();
                    } else {
                        DownloadFile(Constant.APP_INTERFACE.DOWN);//服务器版本升级地址
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessful() {
    }

    @Override
    public void onFailure() {

    }

    /**
     * Refreshes the saved user by posting userId and the device id. Success stores the parsed user
     * along with its phone and id, then counts down to a home screen; no connection, an error or
     * no network counts down to the login screen instead.
     */
    private void login() {
        if (!NetUtils.isNetConnected()) {
            MyToast.show(UIUtils.getContext(), "请先连接网络");
            new TimeThread().start();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userId", userId);//登录用户的 id
        params.put("registrationId", AppController.getInstance().getDeviceID());//设备 id

        HelpNet.getInstance().post(new HelpNet.Callback() {
            @Override
            public void success(String data) {
                UserInfo user = new Gson().fromJson(data, UserInfo.class);
                UserInfoManager.setUser(user);
                SharedPreferencesUtil.putString("phone", user.userPhone);
                SharedPreferencesUtil.putString("userId", UserInfoManager.getInstance().userId);
                new TimeHomeThread().start();
            }

            @Override
            public void error(String err) {
                MyToast.show(UIUtils.getContext(), err);
                new TimeThread().start();
            }

            @Override
            public void noNet(String message) {
                MyToast.show(UIUtils.getContext(), message);
                new TimeThread().start();
            }
        }, params, Constant.APP_INTERFACE.USERLOGIN);
    }

    /**
     * Sends the same request as login for the skip tap, but navigates at once: success goes to
     * TaxiVipActivity or UserActivity depending on isDirver, and any failure goes to
     * LoginActivity.
     */
    private void loginWithoutCountdown() {
        if (!NetUtils.isNetConnected()) {
            MyToast.show(UIUtils.getContext(), "请先连接网络");
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userId", userId);//登录用户的 id
        params.put("registrationId", AppController.getInstance().getDeviceID());//设备 id
        HelpNet.getInstance().post(new HelpNet.Callback() {
            @Override
            public void success(String data) {
                UserInfo user = new Gson().fromJson(data, UserInfo.class);
                UserInfoManager.setUser(user);
                SharedPreferencesUtil.putString("phone", user.userPhone);
                SharedPreferencesUtil.putString("userId", UserInfoManager.getInstance().userId);
                Intent intent = null;
                //做这个case:存储一个是否是司机身份
                if (isDirver.equals("1")) {
                    //司机身份
                    intent = new Intent(SplashActivity.this, TaxiVipActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, UserActivity.class);
                }
                startActivity(intent);
                finish();
            }
            @Override
            public void error(String err) {
                MyToast.show(UIUtils.getContext(), err);
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void noNet(String message) {
                MyToast.show(UIUtils.getContext(), message);
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, params, Constant.APP_INTERFACE.USERLOGIN);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be closed with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears pending startup steps and nulls the handler so no delayed message runs after
        // destroy; the download loop checks for null before posting.
        if (null != upHandler) {
            upHandler.removeCallbacksAndMessages(null);
            upHandler = null;
        }
        super.onDestroy();
    }
}
