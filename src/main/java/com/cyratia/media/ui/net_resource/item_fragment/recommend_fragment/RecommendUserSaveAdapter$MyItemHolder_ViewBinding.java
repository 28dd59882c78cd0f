/*
 * Binds the eight view fields of RecommendUserSaveAdapter.MyItemHolder to views found in an item
 * view, and clears them again on unbind. The constructor does all the lookups at once, and unbind
 * can run only once per binding.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class RecommendUserSaveAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private RecommendUserSaveAdapter.MyItemHolder target;

  public RecommendUserSaveAdapter$MyItemHolder_ViewBinding(RecommendUserSaveAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the view or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imagefr, "field 'itemNetResourceImageFr'", FrameLayout.class);
    target.itemNetVip = Utils.findRequiredViewAsType(source, R.id.item_net_resource_vip, "field 'itemNetVip'", TextView.class);
    target.album_resource_txt_definition = Utils.findRequiredViewAsType(source, R.id.itemnet_resource_txt_definition, "field 'album_resource_txt_definition'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendUserSaveAdapter.MyItemHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
    target.itemNetVip = null;
    target.album_resource_txt_definition = null;
  }
}
