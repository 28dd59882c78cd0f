/*
 * Assigns the five view fields of a CommentAdapterPlayer.MyHolder from an inflated comment row and
 * clears them in unbind. Every lookup is required, so the row layout must hold all five ids,
 * item_comment_zan included even when that view ends up hidden. A missing id, or a view of another
 * class, makes the constructor throw.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.cyratia.media.utils.views.CircleImageView;

public class CommentAdapterPlayer$MyHolder_ViewBinding implements Unbinder {
    private CommentAdapterPlayer.MyHolder target;

    public CommentAdapterPlayer$MyHolder_ViewBinding(CommentAdapterPlayer.MyHolder target, View source) {
        this.target = target;

        target.itemCommentImg = Utils.findRequiredViewAsType(source, R.id.item_comment_img, "field 'itemCommentImg'", CircleImageView.class);
        target.itemCommentName = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'itemCommentName'", TextView.class);
        target.itemCommentTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'itemCommentTime'", TextView.class);
        target.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'itemCommentContent'", TextView.class);
        target.itemCommentZan = Utils.findRequiredViewAsType(source, R.id.item_comment_zan, "field 'itemCommentZan'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentAdapterPlayer.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target already null, any further unbind call stops at the guard above with
        // IllegalStateException.
        this.target = null;

        target.itemCommentImg = null;
        target.itemCommentName = null;
        target.itemCommentTime = null;
        target.itemCommentContent = null;
        target.itemCommentZan = null;
    }
}
