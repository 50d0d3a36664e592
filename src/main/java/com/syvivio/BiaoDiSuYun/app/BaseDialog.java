/*
 * Dialog base that keeps its host activity and inflater. It inflates a layout into itself at an
 * explicit window size and binds ButterKnife views to the dialog; small helpers set window
 * animations and gravity.
 */
package com.syvivio.BiaoDiSuYun.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.syvivio.BiaoDiSuYun.R;

public class BaseDialog extends Dialog {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;


    public FragmentActivity mActivity;
    public LayoutInflater mInflater;

    public BaseDialog(FragmentActivity activity) {
        // Without a style argument the dialog uses R.style.FullScreenDialog.
        super(activity, R.style.FullScreenDialog);
        mActivity = activity;
        mInflater = mActivity.getLayoutInflater();
    }

    public BaseDialog(FragmentActivity activity,int style){
        super(activity,style);
        mActivity = activity;
        mInflater = mActivity.getLayoutInflater();
    }

    public void setContentView(int layoutID, int width, int height) {
        // This overload leaves the dialog cancelable by touching outside it.
        setContentView(layoutID, width, height, true);
    }

    public void setContentView(int layoutID, int width, int height, boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        // Inflated with no parent, so the root's own layout params are dropped. The window size
        // set next decides the dimensions, for example MATCH_PARENT wide by WRAP_CONTENT high.
        View contentView = mInflater.inflate(layoutID, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setLayout(width, height);
        ButterKnife.bind(this, contentView);
    }

    protected void setAnimations(int mystyle){
        Window window = getWindow();
        window.setWindowAnimations(mystyle);
    }

    protected void setGravity(int gravity){
        Window window = getWindow();
        window.setGravity(gravity);
    }
}
