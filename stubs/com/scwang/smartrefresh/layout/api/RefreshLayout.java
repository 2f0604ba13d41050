// Stand-in for SmartRefreshLayout 1.0.x RefreshLayout (com.scwang.smartrefresh.layout.api): the calls the app makes on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);

    RefreshLayout finishLoadmore(boolean success);

    RefreshLayout setPrimaryColorsId(int... colorIds);
}
