/*
 * Looks up the row's title TextView and download-icon ImageView in the inflated layout and assigns
 * them to the holder's fields; unbind nulls them again.
 */
package com.cyratia.media.ui.video_info.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class VideoDetailDownloadTvAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoDetailDownloadTvAdapter.MyHolder target;

  public VideoDetailDownloadTvAdapter$MyHolder_ViewBinding(VideoDetailDownloadTvAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The lookup fails when the id is missing from the row layout or the view has another class,
    // so a layout change shows up as soon as a holder is created.
    target.itemTvAnthologyTx = Utils.findRequiredViewAsType(source, R.id.item_tv_anthology_tx, "field 'itemTvAnthologyTx'", TextView.class);
    target.item_tv_anthology_download_icon = Utils.findRequiredViewAsType(source, R.id.item_tv_anthology_download_icon, "field 'item_tv_anthology_download_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailDownloadTvAdapter.MyHolder target = this.target;
    // Because the first unbind set target to null, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvAnthologyTx = null;
    target.item_tv_anthology_download_icon = null;
  }
}
