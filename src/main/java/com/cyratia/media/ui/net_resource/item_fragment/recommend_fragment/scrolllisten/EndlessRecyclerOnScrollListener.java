/*
 * Calls onLoadMore when a forward scroll (right or down) leaves the last adapter item on screen.
 * The layout manager must be a LinearLayoutManager or a subclass, or the cast throws.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表（横向或纵向）向末尾滚到最后一项时调用 onLoadMore 加载下一页
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Backward scrolls and zero-delta layout callbacks stop here.
        if (dx <= 0 && dy <= 0) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, this fires once the last visible position reaches 19, and it fires again
        // on each further forward scroll while that item stays in view.
        if (manager != null && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
