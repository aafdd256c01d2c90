// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the members the app calls on
// the layout handed to its refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableAutoLoadMore(boolean enabled);

    void finishRefresh(boolean success);

    void finishLoadMoreWithNoMoreData();
}
