/*
 * Dialog that shows a WelcomeDialogResponse's title and content and closes when its ok button is
 * tapped.
 */
package com.cyratia.media.utils.views.welcome_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyratia.media.net.bean.WelcomeDialogResponse;
import com.jp3.xg2.R;

/**
 * 首页欢迎弹窗（标题、内容、知道了）
 */
public class WelcomeDialog extends Dialog {

    public WelcomeDialog(Context context, WelcomeDialogResponse response) {
        super(context, R.style.customDialog);
        // The layout is set before the findViewById calls below, which search it.
        setContentView(R.layout.dialog_welcome);
        ((TextView) findViewById(R.id.welcome_dialog_title)).setText(response.getTitle());
        ((TextView) findViewById(R.id.welcome_dialog_content)).setText(response.getContent());
        // The ok button only dismisses; nothing is reported back.
        findViewById(R.id.welcome_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
