package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (no registry serves it).
 */
public interface RefreshLayout {
    /**
     * Ends the refresh after delayed milliseconds.
     */
    void finishRefresh(int delayed);

    /**
     * Ends the loading of more after delayed milliseconds.
     */
    void finishLoadMore(int delayed);
}
