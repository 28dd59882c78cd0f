/*
 * Binds PlayDownFragment's fields to views in the inflated layout and routes clicks on the three
 * buttons to onViewClicked. The constructor fills the fields and keeps each button so unbind can
 * later remove its listener. unbind clears everything once and throws if it is called again.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class PlayDownFragment_ViewBinding implements Unbinder {
  private PlayDownFragment target;

  private View deleteAllBtnView;

  private View stopAllBtnView;

  private View exportBtnView;

  /**
   * Each required lookup fails with an exception naming the field if its ID is absent, so a layout
   * missing any of these views cannot be bound.
   */
  public PlayDownFragment_ViewBinding(final PlayDownFragment target, View source) {
    this.target = target;

    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", ProgressBar.class);
    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.loading_msg, "field 'loadingMsg'", TextView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.play_down_delete_all_btn, "field 'playDownDeleteAllBtn' and method 'onViewClicked'");
    target.playDownDeleteAllBtn = Utils.castView(view, R.id.play_down_delete_all_btn, "field 'playDownDeleteAllBtn'", Button.class);
    deleteAllBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_stop_all_btn, "field 'playDownStopAllBtn' and method 'onViewClicked'");
    target.playDownStopAllBtn = Utils.castView(view, R.id.play_down_stop_all_btn, "field 'playDownStopAllBtn'", Button.class);
    stopAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_down_export, "field 'playDownExport' and method 'onViewClicked'");
    target.playDownExport = Utils.castView(view, R.id.play_down_export, "field 'playDownExport'", Button.class);
    exportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playDownloadEditLayout = Utils.findRequiredViewAsType(source, R.id.play_download_edit_layout, "field 'playDownloadEditLayout'", LinearLayout.class);
    target.fragmentPlayDownLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_down_lv, "field 'fragmentPlayDownLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayDownFragment target = this.target;
    // Clearing target right after this check makes a second unbind fail instead of touching
    // listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingPb = null;
    target.loadingMsg = null;
    target.loadingLay = null;
    target.playDownDeleteAllBtn = null;
    target.playDownStopAllBtn = null;
    target.playDownExport = null;
    target.playDownloadEditLayout = null;
    target.fragmentPlayDownLv = null;

    deleteAllBtnView.setOnClickListener(null);
    deleteAllBtnView = null;
    stopAllBtnView.setOnClickListener(null);
    stopAllBtnView = null;
    exportBtnView.setOnClickListener(null);
    exportBtnView = null;
  }
}
