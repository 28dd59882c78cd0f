/*
 * A dialog using the customDialog style. Callers either set its content themselves, or use Builder
 * to collect a title, a message, and the positive button's text and listener. createDialog then
 * inflates dialog_remind and applies those values.
 */
package com.cyratia.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jp3.xg2.R;

/**
 * 提示对话框；内容由调用方 setContentView，或用 Builder 建一个标题 + 内容 + 确定按钮的对话框
 */
public class RemindDialog extends Dialog {

    public RemindDialog(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * Setters return the builder for chaining; nothing is shown until the caller shows the dialog
     * that createDialog returns.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positive;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositive(String text, DialogInterface.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values; any value not set stays
         * null.
         */
        public RemindDialog createDialog() {
            final RemindDialog dialog = new RemindDialog(context);
            dialog.setContentView(R.layout.dialog_remind);
            ((TextView) dialog.findViewById(R.id.remind_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.remind_dialog_message)).setText(message);
            TextView ok = dialog.findViewById(R.id.remind_dialog_positive);
            ok.setText(positive);
            // With a listener, the listener gets BUTTON_POSITIVE and must dismiss the dialog
            // itself; without one, the button just closes it.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
