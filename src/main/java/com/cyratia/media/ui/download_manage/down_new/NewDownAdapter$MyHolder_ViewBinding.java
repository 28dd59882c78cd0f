/*
 * Binds and releases the nine view fields of NewDownAdapter.MyHolder from one row layout, as a
 * ButterKnife Unbinder. The constructor looks up each view by its id inside the given source view
 * and assigns it to the holder. unbind first drops the holder reference and then clears every
 * field, so it can run only once after construction.
 */
package com.cyratia.media.ui.download_manage.down_new;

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

public class NewDownAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a second call.
   */
  private NewDownAdapter.MyHolder target;

  public NewDownAdapter$MyHolder_ViewBinding(NewDownAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType fails if the id is not found under
    // source or the view is not of the given class. The quoted field name is used in that failure
    // message.
    target.itemOfflineCheckNew = Utils.findRequiredViewAsType(source, R.id.item_offline_check_new, "field 'itemOfflineCheckNew'", CheckBox.class);
    target.itemOfflineImageNew = Utils.findRequiredViewAsType(source, R.id.item_offline_image_new, "field 'itemOfflineImageNew'", ImageView.class);
    target.itemOfflineImageLayoutNew = Utils.findRequiredViewAsType(source, R.id.item_offline_image_layout_new, "field 'itemOfflineImageLayoutNew'", CardView.class);
    target.itemOfflineNameNew = Utils.findRequiredViewAsType(source, R.id.item_offline_name_new, "field 'itemOfflineNameNew'", TextView.class);
    target.itemOfflineProgressNew = Utils.findRequiredViewAsType(source, R.id.item_offline_progress_new, "field 'itemOfflineProgressNew'", ProgressBar.class);
    target.itemOfflineSpeedNew = Utils.findRequiredViewAsType(source, R.id.item_offline_speed_new, "field 'itemOfflineSpeedNew'", TextView.class);
    target.itemOfflineFreeNew = Utils.findRequiredViewAsType(source, R.id.item_offline_free_new, "field 'itemOfflineFreeNew'", TextView.class);
    target.itemOfflineLayoutNew = Utils.findRequiredViewAsType(source, R.id.item_offline_layout_new, "field 'itemOfflineLayoutNew'", LinearLayout.class);
    target.itemOfflineDeleteNew = Utils.findRequiredViewAsType(source, R.id.item_offline_delete_new, "field 'itemOfflineDeleteNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewDownAdapter.MyHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the reference was already
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOfflineCheckNew = null;
    target.itemOfflineImageNew = null;
    target.itemOfflineImageLayoutNew = null;
    target.itemOfflineNameNew = null;
    target.itemOfflineProgressNew = null;
    target.itemOfflineSpeedNew = null;
    target.itemOfflineFreeNew = null;
    target.itemOfflineLayoutNew = null;
    target.itemOfflineDeleteNew = null;
  }
}
