/*
 * Looks up the nine child views of a series download row by resource id and stores each one, cast
 * to its widget type, into a MyTvHolder field. unbind sets those fields back to null. The binding
 * is single use: once unbind has run, calling it again throws.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class PlayDownAdapter$MyTvHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; the null value then marks the binding as
   * cleared.
   */
  private PlayDownAdapter.MyTvHolder target;

  public PlayDownAdapter$MyTvHolder_ViewBinding(PlayDownAdapter.MyTvHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws here rather than
    // leaving a null field.
    target.itemOfflineTvCheck = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_check, "field 'itemOfflineTvCheck'", CheckBox.class);
    target.itemOfflineTvImage = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_image, "field 'itemOfflineTvImage'", ImageView.class);
    target.itemOfflineTvImageLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_image_layout, "field 'itemOfflineTvImageLayout'", CardView.class);
    target.itemOfflineTvDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_delete, "field 'itemOfflineTvDelete'", ImageView.class);
    target.itemOfflineTvName = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_name, "field 'itemOfflineTvName'", TextView.class);
    target.itemOfflineTvDownloadInfo = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_download_info, "field 'itemOfflineTvDownloadInfo'", TextView.class);
    target.itemOfflineTvSpeed = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_speed, "field 'itemOfflineTvSpeed'", TextView.class);
    target.itemOfflineTvFree = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_free, "field 'itemOfflineTvFree'", TextView.class);
    // The field keeps the name itemOfflineLayout but is bound to the item_offline_tv_layout id,
    // which is the id the adapter's onClick tests for series rows.
    target.itemOfflineLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_tv_layout, "field 'itemOfflineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayDownAdapter.MyTvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.itemOfflineTvCheck = null;
    target.itemOfflineTvImage = null;
    target.itemOfflineTvImageLayout = null;
    target.itemOfflineTvDelete = null;
    target.itemOfflineTvName = null;
    target.itemOfflineTvDownloadInfo = null;
    target.itemOfflineTvSpeed = null;
    target.itemOfflineTvFree = null;
    target.itemOfflineLayout = null;
  }
}
