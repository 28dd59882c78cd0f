/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh, not on
 * Maven Central): the finish calls a load-more listener makes on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running load-more after the delay (ms). */
    void finishLoadMore(int delayed);

    /** Ends the running load-more and asks for no more until setNoMoreData(false). */
    void finishLoadMoreWithNoMoreData();
}
