/*
 * Copies the five views of an ordinary comment row from its layout into a MyHolder: avatar, name,
 * time, content and thumb count. unbind nulls them again. The constructor runs first, and unbind
 * is allowed once; a second call throws because the target reference is already cleared.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.cyratia.media.utils.views.CircleImageView;

public class CommentOfficeAdapter$MyHolder_ViewBinding implements Unbinder {
  private CommentOfficeAdapter.MyHolder target;

  @UiThread
  public CommentOfficeAdapter$MyHolder_ViewBinding(CommentOfficeAdapter.MyHolder target, View source) {
    this.target = target;

    // The avatar is looked up as CircleImageView, so the layout view at this id must be that class
    // or a subclass.
    target.itemCommentImg = Utils.findRequiredViewAsType(source, R.id.item_comment_img_office, "field 'itemCommentImg'", CircleImageView.class);
    target.itemCommentName = Utils.findRequiredViewAsType(source, R.id.item_comment_name_office, "field 'itemCommentName'", TextView.class);
    target.itemCommentTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time_office, "field 'itemCommentTime'", TextView.class);
    target.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content_office, "field 'itemCommentContent'", TextView.class);
    target.itemCommentZan = Utils.findRequiredViewAsType(source, R.id.item_comment_zan_office, "field 'itemCommentZan'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentOfficeAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails fast at the null check
    // instead of clearing an already-released holder.
    this.target = null;

    target.itemCommentImg = null;
    target.itemCommentName = null;
    target.itemCommentTime = null;
    target.itemCommentContent = null;
    target.itemCommentZan = null;
  }
}
