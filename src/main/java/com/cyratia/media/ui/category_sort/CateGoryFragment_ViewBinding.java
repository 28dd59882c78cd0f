/*
 * Looks up the fragment's bound views in the inflated layout, stores them in its fields and routes
 * taps on two views to onViewClicked. unbind undoes all of it, nulling the fields and detaching
 * both click listeners.
 */
package com.cyratia.media.ui.category_sort;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratia.media.utils.views.CategoryView;

public class CateGoryFragment_ViewBinding implements Unbinder {
    private CateGoryFragment target;

    /**
     * Kept only so unbind can detach the click listeners from the two clickable views.
     */
    private View view7f0900d9;
    private View view7f090383;

    public CateGoryFragment_ViewBinding(final CateGoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has another type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_cateGory, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.netResourceItemRv = Utils.findRequiredViewAsType(source, R.id.category_recy, "field 'netResourceItemRv'", RecyclerView.class);
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.categoryAll = Utils.findRequiredViewAsType(source, R.id.category_all, "field 'categoryAll'", LinearLayout.class);
        target.categoryNestscroll = Utils.findRequiredViewAsType(source, R.id.category_nestscroll, "field 'categoryNestscroll'", NestedScrollView.class);
        target.categoryTextshow = Utils.findRequiredViewAsType(source, R.id.category_textshow, "field 'categoryTextshow'", TextView.class);
        // category_show is both a field and a click target, so it is looked up once as a View,
        // then cast for the field and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.category_show, "field 'categoryShow' and method 'onViewClicked'");
        target.categoryShow = (LinearLayout) Utils.castView(view, R.id.category_show, "field 'categoryShow'", LinearLayout.class);
        view7f0900d9 = view;
        // The debouncing listener drops a tap that follows another too closely, so onViewClicked
        // does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.categoryId = Utils.findRequiredViewAsType(source, R.id.category_id, "field 'categoryId'", CategoryView.class);
        target.categoryArea = Utils.findRequiredViewAsType(source, R.id.category_area, "field 'categoryArea'", CategoryView.class);
        target.categoryYear = Utils.findRequiredViewAsType(source, R.id.category_year, "field 'categoryYear'", CategoryView.class);
        target.categoryType = Utils.findRequiredViewAsType(source, R.id.category_type, "field 'categoryType'", CategoryView.class);
        target.categorySort = Utils.findRequiredViewAsType(source, R.id.category_sort, "field 'categorySort'", CategoryView.class);
        // search_category is bound only for clicks, so it has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.search_category, "method 'onViewClicked'");
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CateGoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.netResourceItemRv = null;
        target.loadingLay = null;
        target.categoryAll = null;
        target.categoryNestscroll = null;
        target.categoryTextshow = null;
        target.categoryShow = null;
        target.categoryId = null;
        target.categoryArea = null;
        target.categoryYear = null;
        target.categoryType = null;
        target.categorySort = null;

        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
    }
}
