/*
 * Binds the nine views of one download row to the matching fields of
 * PlayDownActivityAdapter.MyHolder, and clears them again. ButterKnife.bind in MyHolder's
 * constructor runs this constructor, which looks each view up by id in the row's view tree and
 * stores it on the holder. unbind later nulls those same fields. Each of the two calls is meant to
 * run once, in that order.
 */
package com.cyratia.media.ui.new_download_manage.play_download.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class PlayDownActivityAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private PlayDownActivityAdapter.MyHolder target;

    @UiThread
    public PlayDownActivityAdapter$MyHolder_ViewBinding(PlayDownActivityAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class.
        // ButterKnife's Utils throws if the view is absent or of another type, naming the quoted
        // field, so a layout missing any of these ids fails when the holder is created.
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
    @CallSuper
    public void unbind() {
        PlayDownActivityAdapter.MyHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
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
