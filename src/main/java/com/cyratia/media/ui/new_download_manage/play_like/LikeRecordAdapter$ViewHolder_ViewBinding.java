/*
 * Attaches a LikeRecordAdapter.ViewHolder to the eight views of its inflated row and detaches them
 * again. The constructor looks up each field's view by id in the source view and casts it to the
 * field's type. Utils.findRequiredViewAsType fails at once if an id is missing or has another view
 * type, so the row layout and the holder fields must stay in step. unbind clears the same eight
 * fields.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class LikeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeRecordAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor reaches this constructor once per holder, and
   * source is the inflated row.
   */
  public LikeRecordAdapter$ViewHolder_ViewBinding(LikeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHistoryLayout = Utils.findRequiredViewAsType(source, R.id.item_history_layout, "field 'itemHistoryLayout'", LinearLayout.class);
    target.itemHistoryCheck = Utils.findRequiredViewAsType(source, R.id.item_history_check, "field 'itemHistoryCheck'", CheckBox.class);
    target.itemHistoryImage = Utils.findRequiredViewAsType(source, R.id.item_history_image, "field 'itemHistoryImage'", ImageView.class);
    target.itemHistoryImageLayout = Utils.findRequiredViewAsType(source, R.id.item_history_image_layout, "field 'itemHistoryImageLayout'", CardView.class);
    target.itemHistoryDelete = Utils.findRequiredViewAsType(source, R.id.item_history_delete, "field 'itemHistoryDelete'", ImageView.class);
    target.itemHistoryName = Utils.findRequiredViewAsType(source, R.id.item_history_name, "field 'itemHistoryName'", TextView.class);
    target.itemHistoryPlayPosition = Utils.findRequiredViewAsType(source, R.id.item_history_play_position, "field 'itemHistoryPlayPosition'", TextView.class);
    target.itemHistorySize = Utils.findRequiredViewAsType(source, R.id.item_history_size, "field 'itemHistorySize'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of running again, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHistoryLayout = null;
    target.itemHistoryCheck = null;
    target.itemHistoryImage = null;
    target.itemHistoryImageLayout = null;
    target.itemHistoryDelete = null;
    target.itemHistoryName = null;
    target.itemHistoryPlayPosition = null;
    target.itemHistorySize = null;
  }
}
