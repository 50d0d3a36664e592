/*
 * Wraps RxPermissions runtime requests for phone, location and camera access and turns each
 * emitted result into a call on the PermissionCallback given at construction. Every request method
 * subscribes to requestEach, which emits one Permission per requested permission. Each denial
 * calls onFailure, whether or not a rationale should be shown. The multi-permission methods report
 * success only for one key permission but report failure for each denied one, so the callback can
 * fire more than once per request.
 */
package com.syvivio.BiaoDiSuYun.app;

import android.Manifest;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    /**
     * Every request builds a new RxPermissions on this activity.
     */
    private FragmentActivity mContext;
    /**
     * May be null; each branch checks before calling, so a null callback means results are only
     * logged.
     */
    private PermissionCallback mCallback;

    public PermissionRequest(FragmentActivity context, PermissionCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void requestPhonePermission() {
        new RxPermissions(mContext)
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Log.d(TAG, permission.name + " is granted.");
                        if (null != mCallback) {
                            mCallback.onSuccessful();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    }
                });
    }

    /**
     * Asks only for fine location; requestLocation also asks for coarse location.
     */
    public void requestLocationPermission() {
        new RxPermissions(mContext)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Log.d(TAG, permission.name + " is granted.");
                        if (null != mCallback) {
                            mCallback.onSuccessful();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    }
                });
    }

    public void requestCameraPermission() {
        new RxPermissions(mContext)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Log.d(TAG, permission.name + " is granted.");
                        if (null != mCallback) {
                            mCallback.onSuccessful();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    }
                });
    }

    /**
     * Asks for storage write, storage read and camera together; only the camera grant reaches
     * onSuccessful, while storage grants are just logged.
     */
    public void myCameraPermission() {
        new RxPermissions(mContext)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(permission -> { // emits one Permission object per requested permission
                    if (permission.granted) {
                        Log.d(TAG, permission.name + " is granted.");
                        if (Manifest.permission.CAMERA.equals(permission.name)) {

                            if (null != mCallback) {
                                mCallback.onSuccessful();
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Any denied permission here calls onFailure. For example, write storage
                        // denied and camera granted gives one onFailure and one onSuccessful for a
                        // single call.
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    }
                });
    }

    public void requestLocation() {


        // Coarse and fine location are requested together, and only the fine grant reaches
        // onSuccessful.
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

        new RxPermissions(mContext)
                .requestEach(permissions)
                .subscribe(permission -> { // emits one Permission object per requested permission
                    if (permission.granted) {
                        Log.d(TAG, permission.name + " is granted.");

                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                            if (null != mCallback) {
                                mCallback.onSuccessful();
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // With coarse denied and fine granted, the callback receives both
                        // onFailure and onSuccessful from one request.
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    } else {
                        Log.d(TAG, permission.name + " is denied.");
                        if (null != mCallback) {
                            mCallback.onFailure();
                        }
                    }
                });
    }

    /**
     * Receives the outcome of each request; the multi-permission methods may call it several times
     * per request, as noted above.
     */
    public interface PermissionCallback {
        void onSuccessful();

        void onFailure();
    }
}
