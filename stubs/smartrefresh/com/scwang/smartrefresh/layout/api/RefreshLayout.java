// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout):
// the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only three of the library interface's many methods.
 */
public interface RefreshLayout {

    /** Ends the refresh that onRefresh started. */
    RefreshLayout finishRefresh();

    /** Ends the page load that onLoadmore started. */
    RefreshLayout finishLoadmore();

    /** true: there are no more pages, so the layout stops asking for them. */
    RefreshLayout setLoadmoreFinished(boolean finished);
}
