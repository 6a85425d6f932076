// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * What refresh and load-more listeners get to end their work with.
 */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
