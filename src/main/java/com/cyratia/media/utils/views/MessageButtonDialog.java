/*
 * A dialog built from dialog_message_button with the customDialog style; its title and message are
 * set once in the constructor. Both buttons dismiss before calling back, so the dialog is already
 * closed when a callback runs. T only types the callback's dialog parameter.
 */
package com.cyratia.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jp3.xg2.R;

/**
 * 标题 + 内容 + 确定/取消 的对话框，点按钮后关闭并回调
 */
public class MessageButtonDialog<T> extends Dialog {

    public interface MyDialogOnClick<T> {
        void btnOk(MessageButtonDialog<T> dialog);

        void btnNo(MessageButtonDialog<T> dialog);
    }

    /**
     * @param canceledOnTouchOutside 点外面可关闭
     */
    public MessageButtonDialog(Context context, String title, String message, boolean canceledOnTouchOutside,
                               final MyDialogOnClick<T> onClick) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_message_button);
        // Back still cancels unless setCancelable(false) is called, as MyUpdateNotifier does.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        ((TextView) findViewById(R.id.message_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.message_dialog_message)).setText(message);
        findViewById(R.id.message_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // onClick may be null, in which case a button just closes the dialog.
                if (onClick != null) {
                    onClick.btnOk(MessageButtonDialog.this);
                }
            }
        });
        findViewById(R.id.message_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClick != null) {
                    onClick.btnNo(MessageButtonDialog.this);
                }
            }
        });
    }
}
