// Small working replacement for the PickerView library (its 3.x API as called here is not served):
// shows the options in a single-choice dialog and reports the chosen index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private List<?> items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        final int[] chosen = {builder.selected};
        new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, chosen[0], (dialog, which) -> chosen[0] = which)
                .setPositiveButton("确定", (dialog, which) ->
                        builder.listener.onOptionsSelect(chosen[0], 0, 0, null))
                .setNegativeButton("取消", null)
                .setCancelable(builder.cancelable)
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /** Colours and text size are taken and ignored: the system dialog draws the list. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean cancelable = true;
        private int selected;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSelectOptions(int option) {
            this.selected = option;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
