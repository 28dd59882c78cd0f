/*
 * Copies the ad row's name text view and image view from the inflated layout into an AdHolder, and
 * nulls them again on unbind. The constructor fills the fields, and unbind can run only once
 * afterwards.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class CommentOfficeAdapter$AdHolder_ViewBinding implements Unbinder {
  private CommentOfficeAdapter.AdHolder target;

  @UiThread
  public CommentOfficeAdapter$AdHolder_ViewBinding(CommentOfficeAdapter.AdHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not of the given
    // class, so a layout mismatch fails at bind time.
    target.itemCommentAdName = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_name, "field 'itemCommentAdName'", TextView.class);
    target.itemCommentAdImage = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_image, "field 'itemCommentAdImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentOfficeAdapter.AdHolder target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCommentAdName = null;
    target.itemCommentAdImage = null;
  }
}
