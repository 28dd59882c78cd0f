/*
 * Fills the seven view fields of RecommendMoreAdapter.MyItemHolder from an item view and clears
 * them on unbind. The constructor looks up each id under source and casts it to the field's
 * declared type. ButterKnife reports a missing view using the quoted field name. Ids and field
 * names don't always match, for example itemnet_resource_txt_definition fills
 * album_resource_txt_definition. Layout ids must therefore change together with these lookups.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class RecommendMoreAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private RecommendMoreAdapter.MyItemHolder target;

  public RecommendMoreAdapter$MyItemHolder_ViewBinding(RecommendMoreAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imagefr, "field 'itemNetResourceImageFr'", FrameLayout.class);
    target.album_resource_txt_definition = Utils.findRequiredViewAsType(source, R.id.itemnet_resource_txt_definition, "field 'album_resource_txt_definition'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendMoreAdapter.MyItemHolder target = this.target;
    // unbind may run once; target is nulled first, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views.
    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.itemNetResourceImageFr = null;
    target.album_resource_txt_definition = null;
  }
}
