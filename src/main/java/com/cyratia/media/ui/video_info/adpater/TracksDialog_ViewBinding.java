/*
 * Binds the TracksDialog's title text, close container and track RecyclerView into its fields. It
 * also routes clicks on the close container to the dialog's onViewClicked. unbind clears the three
 * fields and detaches that click listener, and it can run only once.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class TracksDialog_ViewBinding implements Unbinder {
  private TracksDialog target;

  /**
   * Keeps the close view itself so unbind can remove its listener after the dialog's field is
   * nulled.
   */
  private View dialogVideoDetailTvCloseView;

  @UiThread
  public TracksDialog_ViewBinding(TracksDialog target, View source) {
    this.target = target;

    target.dialogVideoDetailTvtitle = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_title, "field 'dialogVideoDetailTvtitle'", TextView.class);
    View view;
    // The close view is first fetched as a plain View for listener wiring, then cast to
    // LinearLayout, which throws if the layout uses another class.
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_close, "field 'dialogVideoDetailTvClose' and method 'onViewClicked'");
    target.dialogVideoDetailTvClose = Utils.castView(view, R.id.dialog_video_detail_tv_close, "field 'dialogVideoDetailTvClose'", LinearLayout.class);
    dialogVideoDetailTvCloseView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogVideoDetailTvRv = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_rv, "field 'dialogVideoDetailTvRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TracksDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogVideoDetailTvtitle = null;
    target.dialogVideoDetailTvClose = null;
    target.dialogVideoDetailTvRv = null;

    // Removing the listener stops the anonymous class, which holds the dialog, from being kept
    // alive by the view.
    dialogVideoDetailTvCloseView.setOnClickListener(null);
    dialogVideoDetailTvCloseView = null;
  }
}
