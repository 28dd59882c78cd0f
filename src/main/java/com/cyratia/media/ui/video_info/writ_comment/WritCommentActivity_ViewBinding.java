/*
 * Connects WritCommentActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up and assigns each view and wires the submit text to onViewClicked.
 * unbind reverses this so the activity stops holding the views.
 */
package com.cyratia.media.ui.video_info.writ_comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class WritCommentActivity_ViewBinding implements Unbinder {
  private WritCommentActivity target;

  private View toolbarRightTvView;

  public WritCommentActivity_ViewBinding(WritCommentActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WritCommentActivity_ViewBinding(final WritCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.writeCommentEd = Utils.findRequiredViewAsType(source, R.id.write_comment_ed, "field 'writeCommentEd'", EditText.class);
    target.writeCommentTip = Utils.findRequiredViewAsType(source, R.id.write_comment_tip, "field 'writeCommentTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WritCommentActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRightTv = null;
    target.writeCommentEd = null;
    target.writeCommentTip = null;

    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
  }
}
