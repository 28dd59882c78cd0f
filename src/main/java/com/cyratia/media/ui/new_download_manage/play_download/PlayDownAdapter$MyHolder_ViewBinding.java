/*
 * Looks up the nine child views of a single-video download row by resource id and stores each one,
 * cast to its widget type, into the matching field of a MyHolder. unbind later sets those same
 * fields back to null. The constructor must run before the holder's fields are read, and each
 * binding can be unbound only once.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class PlayDownAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is set to null after unbinding, which marks this
   * binding as spent.
   */
  private PlayDownAdapter.MyHolder target;

  public PlayDownAdapter$MyHolder_ViewBinding(PlayDownAdapter.MyHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the lookup throw,
    // naming the quoted field in the message, so the holder never receives a null view here.
    target.itemOfflineCheck = Utils.findRequiredViewAsType(source, R.id.item_offline_check, "field 'itemOfflineCheck'", CheckBox.class);
    target.itemOfflineImage = Utils.findRequiredViewAsType(source, R.id.item_offline_image, "field 'itemOfflineImage'", ImageView.class);
    target.itemOfflineImageLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_image_layout, "field 'itemOfflineImageLayout'", CardView.class);
    target.itemOfflineName = Utils.findRequiredViewAsType(source, R.id.item_offline_name, "field 'itemOfflineName'", TextView.class);
    target.itemOfflineProgress = Utils.findRequiredViewAsType(source, R.id.item_offline_progress, "field 'itemOfflineProgress'", ProgressBar.class);
    target.itemOfflineSpeed = Utils.findRequiredViewAsType(source, R.id.item_offline_speed, "field 'itemOfflineSpeed'", TextView.class);
    target.itemOfflineFree = Utils.findRequiredViewAsType(source, R.id.item_offline_free, "field 'itemOfflineFree'", TextView.class);
    target.itemOfflineLayout = Utils.findRequiredViewAsType(source, R.id.item_offline_layout, "field 'itemOfflineLayout'", LinearLayout.class);
    target.itemOfflineDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_delete, "field 'itemOfflineDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayDownAdapter.MyHolder target = this.target;
    // A second call to unbind reaches this check and throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOfflineCheck = null;
    target.itemOfflineImage = null;
    target.itemOfflineImageLayout = null;
    target.itemOfflineName = null;
    target.itemOfflineProgress = null;
    target.itemOfflineSpeed = null;
    target.itemOfflineFree = null;
    target.itemOfflineLayout = null;
    target.itemOfflineDelete = null;
  }
}
