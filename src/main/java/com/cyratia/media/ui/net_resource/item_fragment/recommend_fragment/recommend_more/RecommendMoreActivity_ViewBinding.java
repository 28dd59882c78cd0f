/*
 * Attaches RecommendMoreActivity's two @BindView fields to their views and detaches them again.
 * The one-argument constructor searches the activity's decor view. The two-argument one looks up
 * each id under the given root and casts it; the quoted field name appears in ButterKnife's error
 * if a view is missing.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class RecommendMoreActivity_ViewBinding implements Unbinder {
  private RecommendMoreActivity target;

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target, View source) {
    this.target = target;

    target.recommendMoreRv = Utils.findRequiredViewAsType(source, R.id.recommend_more_rv, "field 'recommendMoreRv'", RecyclerView.class);
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoreActivity target = this.target;
    // unbind may run once; target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendMoreRv = null;
    target.loadingLay = null;
  }
}
