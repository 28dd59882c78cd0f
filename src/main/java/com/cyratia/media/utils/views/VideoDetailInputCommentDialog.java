/*
 * Comment input shown as a DialogFragment. Send passes the trimmed text on, clears the box and
 * closes, and every close, by send or otherwise, reports dialogDismiss.
 */
package com.cyratia.media.utils.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jp3.xg2.R;

/**
 * 写评论的输入框：发送时回调 sendComment，关闭时回调 dialogDismiss
 */
public class VideoDetailInputCommentDialog extends DialogFragment {

    public interface DialogListen {
        void dialogDismiss();

        void sendComment(String comment);
    }

    /**
     * Plain field that the host sets before showing; while it is null, both callbacks are skipped.
     */
    private DialogListen dialogListen;

    public void setDialogListen(DialogListen dialogListen) {
        this.dialogListen = dialogListen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_comment, container, false);
        final EditText input = view.findViewById(R.id.input_comment_edit);
        view.findViewById(R.id.input_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListen != null) {
                    // Text made only of spaces arrives as an empty string, and nothing here stops
                    // it.
                    dialogListen.sendComment(input.getText().toString().trim());
                }
                input.setText("");
                // Dismissing ends in onDismiss, so one send gives sendComment followed by
                // dialogDismiss.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every close, including a cancel by back press, and not only after send.
        super.onDismiss(dialog);
        if (dialogListen != null) {
            dialogListen.dialogDismiss();
        }
    }
}
