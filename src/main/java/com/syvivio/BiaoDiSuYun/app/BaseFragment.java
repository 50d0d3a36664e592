/*
 * Fragment base whose content view is inflated by setContentView and then returned from
 * onCreateView, so subclasses must call setContentView before the view is created. It also owns a
 * non-cancelable wait dialog that is dismissed on destroy, and finish pops the fragment's own
 * back-stack entry.
 */
package com.syvivio.BiaoDiSuYun.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvivio.BiaoDiSuYun.view.WaitDialog;

public class BaseFragment extends Fragment {

    private WaitDialog mProgressDialog;

    private View mContentView;

    protected void setContentView(int layoutId) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutId, null, false);
    }

    protected View findViewById(int resId) {
        // Searches the stored content view, so calling this before setContentView throws a
        // NullPointerException.
        return mContentView.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return mContentView;
    }

    protected View getContentView() {
        return mContentView;
    }

    /**
     * 显示等待框
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new WaitDialog(getActivity());
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏等待框
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void finish() {
        try {
            // Pops back to and including the entry named by this class's simple name, which is the
            // name BaseActivity.startFragment uses when adding to the back stack.
            getFragmentManager().popBackStack(this.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
}
