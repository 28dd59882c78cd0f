/*
 * Connects PlayDownTvActivity's view fields to the inflated layout and routes taps on the detail,
 * start-all and stop-all buttons to onViewClicked through debounced listeners. unbind nulls those
 * fields and detaches the listeners, and may run only once per binding.
 */
package com.cyratia.media.ui.new_download_manage.play_download.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class PlayDownTvActivity_ViewBinding implements Unbinder {
  private PlayDownTvActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090314;

  private View view7f090317;

  private View view7f090316;

  public PlayDownTvActivity_ViewBinding(PlayDownTvActivity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PlayDownTvActivity_ViewBinding(final PlayDownTvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when an id is missing from the layout, so every
    // bound view must exist there.
    target.playDownActivityRv = Utils.findRequiredViewAsType(source, R.id.play_down_activity_rv, "field 'playDownActivityRv'", RecyclerView.class);
    // The detail button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.play_down_activity_go_detail, "field 'playDownActivityGoDetail' and method 'onViewClicked'");
    target.playDownActivityGoDetail = Utils.castView(view, R.id.play_down_activity_go_detail, "field 'playDownActivityGoDetail'", TextView.class);
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentDownloadManageProgressFree = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_progress_free, "field 'fragmentDownloadManageProgressFree'", ProgressBar.class);
    target.fragmentDownloadManageSpaceAvailableText = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available_text, "field 'fragmentDownloadManageSpaceAvailableText'", TextView.class);
    target.fragmentDownloadManageSpaceAvailable = Utils.findRequiredViewAsType(source, R.id.fragment_download_manage_space_available, "field 'fragmentDownloadManageSpaceAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_down_activity_stop_all, "method 'onViewClicked'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_activity_star_all, "method 'onViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayDownTvActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playDownActivityRv = null;
    target.playDownActivityGoDetail = null;
    target.fragmentDownloadManageProgressFree = null;
    target.fragmentDownloadManageSpaceAvailableText = null;
    target.fragmentDownloadManageSpaceAvailable = null;

    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
