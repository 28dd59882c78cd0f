/*
 * Binds the trailer row holder's view fields from an inflated row and clears them again. The
 * constructor looks up each field by its resource id under the given source view and assigns it to
 * the target holder. A required view that is missing, or is not of the expected class, makes
 * construction fail, with the quoted field name in the error. unbind() may be called once per
 * binding: it forgets the holder and then nulls every field it assigned.
 */
package com.cyratia.media.ui.trailer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jp3.xg2.R;

public class TraileritemAdapter$MyItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; set to null by unbind(), which is how a second unbind()
   * is detected.
   */
  private TraileritemAdapter.MyItemHolder target;

  /**
   * source is the row's root view; every lookup searches beneath it, so the ids must come from the
   * layout inflated for this holder.
   */
  public TraileritemAdapter$MyItemHolder_ViewBinding(TraileritemAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    target.item_switch_want_tv = Utils.findRequiredViewAsType(source, R.id.item_switch_want_tv, "field 'item_switch_want_tv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider_tr, "field 'divider'");
    target.switch_ll = Utils.findRequiredViewAsType(source, R.id.switch_ll_tr, "field 'switch_ll'", LinearLayout.class);
    target.video_item_ad = Utils.findRequiredViewAsType(source, R.id.video_item_ad_tr, "field 'video_item_ad'", ImageView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_player_tr, "field 'ijkVideoView'", IjkVideoView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_tr, "field 'title'", TextView.class);
    target.video_item_start_play_time = Utils.findRequiredViewAsType(source, R.id.video_item_start_play_time, "field 'video_item_start_play_time'", TextView.class);
    target.video_item_trailer_content = Utils.findRequiredViewAsType(source, R.id.video_item_trailer_content, "field 'video_item_trailer_content'", TextView.class);
    target.video_item_want_can_num = Utils.findRequiredViewAsType(source, R.id.video_item_want_can_num, "field 'video_item_want_can_num'", TextView.class);
    target.trailer_ad_auto_gone = Utils.findRequiredViewAsType(source, R.id.trailer_ad_auto_gone, "field 'trailer_ad_auto_gone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TraileritemAdapter.MyItemHolder target = this.target;
    // A binding cannot be released twice, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_switch_want_tv = null;
    target.divider = null;
    target.switch_ll = null;
    target.video_item_ad = null;
    target.ijkVideoView = null;
    target.title = null;
    target.video_item_start_play_time = null;
    target.video_item_trailer_content = null;
    target.video_item_want_can_num = null;
    target.trailer_ad_auto_gone = null;
  }
}
