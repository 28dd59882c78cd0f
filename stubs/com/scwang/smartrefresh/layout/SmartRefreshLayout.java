/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central): a layout
 * around one scrolling content view that calls its OnLoadMoreListener when the content is
 * scrolled to its end, once per load until finishLoadMore. No header, footer or pull animation;
 * pull-to-refresh is not offered (the app turns it off).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean loading;
    private boolean noMoreData;

    private final OnScrollChangeListener scrollListener = new OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            checkLoadMore();
        }
    };

    private final Runnable endLoading = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoading);
        postDelayed(endLoading, Math.max(delayed, 0));
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        removeCallbacks(endLoading);
        loading = false;
        noMoreData = true;
    }

    /** Calls the listener when the content has been scrolled to its end and no load is running. */
    private void checkLoadMore() {
        if (!enableLoadMore || !enableAutoLoadMore || loading || noMoreData || loadMoreListener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        if (content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    /** The first child is the content; its scrolling is watched (NestedScrollView's own listener stays free). */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildCount() == 1) {
            child.setOnScrollChangeListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endLoading);
        super.onDetachedFromWindow();
    }
}
