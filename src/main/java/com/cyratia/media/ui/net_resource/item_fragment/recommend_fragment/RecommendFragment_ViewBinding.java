/*
 * Wires RecommendFragment's ButterKnife fields to views. The constructor looks each id up in the
 * inflated source view and stores the view in the matching field, and unbind sets those fields
 * back to null. Any fragment code that touches these fields must therefore run between these two
 * calls.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing from
        // the layout or the view has another type.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.recommendFragmentLayout = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_layout, "field 'recommendFragmentLayout'", LinearLayout.class);
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.recommendFragmentRefresh = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_refresh, "field 'recommendFragmentRefresh'", SwipeRefreshLayout.class);
        target.recommendFragmentEmptyTip = Utils.findRequiredViewAsType(source, R.id.recommend_fragment_empty_tip, "field 'recommendFragmentEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.recommendFragmentLayout = null;
        target.loadingLay = null;
        target.recommendFragmentRefresh = null;
        target.recommendFragmentEmptyTip = null;
    }
}
