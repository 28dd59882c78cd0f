/*
 * Links the fragment's list and loading-layout fields to views in the inflated layout, and throws
 * if either id is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.cyratia.media.ui.trailer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class TrailerVideoFragment_ViewBinding implements Unbinder {
  private TrailerVideoFragment target;

  public TrailerVideoFragment_ViewBinding(TrailerVideoFragment target, View source) {
    this.target = target;

    target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.album_recy_tr, "field 'netResourceItemRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay_tr, "field 'loadingLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrailerVideoFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netResourceItemRv = null;
    target.loadingLay = null;
  }
}
