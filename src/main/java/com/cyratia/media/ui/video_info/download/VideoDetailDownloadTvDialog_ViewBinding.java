/*
 * Wires the dialog's views for ButterKnife: each of the five ids is looked up in the inflated
 * layout and stored in its field. The close, download-all, go-download and message views also get
 * a listener that calls onViewClicked with the tapped view. Those four views are kept in their own
 * fields so that unbind can detach the listeners after nulling the dialog's fields.
 */
package com.cyratia.media.ui.video_info.download;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class VideoDetailDownloadTvDialog_ViewBinding implements Unbinder {
  private VideoDetailDownloadTvDialog target;

  /**
   * Held only so that unbind can remove the listener, as are the three click-view fields below.
   */
  private View closeClickView;

  private View allClickView;

  private View goDownloadClickView;

  private View msgClickView;

  public VideoDetailDownloadTvDialog_ViewBinding(final VideoDetailDownloadTvDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description when the id is absent from the layout, and castView
    // fails when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose' and method 'onViewClicked'");
    target.dialogVideoDetailTvDownloadClose = Utils.castView(view, R.id.dialog_video_detail_tv_download_close, "field 'dialogVideoDetailTvDownloadClose'", TextView.class);
    closeClickView = view;
    // Each listener passes on the clicked view, so onViewClicked tells the buttons apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView gets no listener, because its row taps are handled by the adapter.
    target.dialogVideoDetailTvDownloadRv = Utils.findRequiredViewAsType(source, R.id.dialog_video_detail_tv_download_rv, "field 'dialogVideoDetailTvDownloadRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll' and method 'onViewClicked'");
    target.dialogVideoDetailTvDownloadAll = Utils.castView(view, R.id.dialog_video_detail_tv_download_all, "field 'dialogVideoDetailTvDownloadAll'", TextView.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload' and method 'onViewClicked'");
    target.dialogVideoDetailTvGoDownload = Utils.castView(view, R.id.dialog_video_detail_tv_go_download, "field 'dialogVideoDetailTvGoDownload'", TextView.class);
    goDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_video_detail_tv_download_msg, "field 'dialogVideoDetailTvMsg' and method 'onViewClicked'");
    target.dialogVideoDetailTvMsg = Utils.castView(view, R.id.dialog_video_detail_tv_download_msg, "field 'dialogVideoDetailTvMsg'", TextView.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailDownloadTvDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here, before it reaches the click-view
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogVideoDetailTvDownloadClose = null;
    target.dialogVideoDetailTvDownloadRv = null;
    target.dialogVideoDetailTvDownloadAll = null;
    target.dialogVideoDetailTvGoDownload = null;
    target.dialogVideoDetailTvMsg = null;

    // Detaching the listeners stops late taps from reaching a dialog whose view fields are now
    // null.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    goDownloadClickView.setOnClickListener(null);
    goDownloadClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
  }
}
