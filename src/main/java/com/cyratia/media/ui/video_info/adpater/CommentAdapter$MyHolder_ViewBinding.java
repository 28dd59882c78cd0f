/*
 * Fills the five view fields of a CommentAdapter.MyHolder from an inflated comment row and
 * releases them in unbind. Every lookup is required, so the row layout must contain all five ids.
 * That includes item_comment_zan, even when the adapter later hides it. A missing id, or a view of
 * a different class, makes the constructor throw.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.cyratia.media.utils.views.CircleImageView;

public class CommentAdapter$MyHolder_ViewBinding implements Unbinder {
    private CommentAdapter.MyHolder target;

    public CommentAdapter$MyHolder_ViewBinding(CommentAdapter.MyHolder target, View source) {
        this.target = target;

        target.itemCommentImg = Utils.findRequiredViewAsType(source, R.id.item_comment_img, "field 'itemCommentImg'", CircleImageView.class);
        target.itemCommentName = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'itemCommentName'", TextView.class);
        target.itemCommentTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'itemCommentTime'", TextView.class);
        target.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'itemCommentContent'", TextView.class);
        target.itemCommentZan = Utils.findRequiredViewAsType(source, R.id.item_comment_zan, "field 'itemCommentZan'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first means any later unbind call stops at the guard above
        // with IllegalStateException.
        this.target = null;

        target.itemCommentImg = null;
        target.itemCommentName = null;
        target.itemCommentTime = null;
        target.itemCommentContent = null;
        target.itemCommentZan = null;
    }
}
