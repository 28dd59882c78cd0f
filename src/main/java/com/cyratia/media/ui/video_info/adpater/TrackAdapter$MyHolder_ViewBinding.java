/*
 * Copies the track row's single name text view into a TrackAdapter.MyHolder and nulls it on
 * unbind, which may be called only once.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class TrackAdapter$MyHolder_ViewBinding implements Unbinder {
  private TrackAdapter.MyHolder target;

  @UiThread
  public TrackAdapter$MyHolder_ViewBinding(TrackAdapter.MyHolder target, View source) {
    this.target = target;

    // This throws at bind time if the item layout has no TextView with this id.
    target.itemTrackName = Utils.findRequiredViewAsType(source, R.id.item_track_name, "field 'itemTrackName'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackAdapter.MyHolder target = this.target;
    // target was nulled by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTrackName = null;
  }
}
