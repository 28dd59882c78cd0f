/*
 * Share dialog with a text, a share button and, when isHaibao is true, a poster button. Each
 * button closes the dialog, and the two share buttons then pass the click to the listener set for
 * them.
 */
package com.cyratia.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jp3.xg2.R;

/**
 * 分享前的对话框：显示分享文字，“分享”与“分享海报”（isHaibao 时）两个按钮，点按钮后关闭
 */
public class ShareInfoDialog extends Dialog {

    public ShareInfoDialog(Context context, boolean isHaibao) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_share_info);
        // GONE takes the poster button out of the layout, so it leaves no blank space.
        findViewById(R.id.share_info_haibao).setVisibility(isHaibao ? View.VISIBLE : View.GONE);
        findViewById(R.id.share_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.share_info_content)).setText(content);
    }

    public void setOnClickListener(final View.OnClickListener listener) {
        setButton(R.id.share_info_share, listener);
    }

    public void setOnClickListenerHaibao(final View.OnClickListener listener) {
        setButton(R.id.share_info_haibao, listener);
    }

    /**
     * Dismisses first, then runs the caller's listener; setting a listener again replaces the
     * earlier one.
     */
    private void setButton(int id, final View.OnClickListener listener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
