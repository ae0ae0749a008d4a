// Stand-in for the jwenfeng PullToRefreshLayout library (not served): its refresh listener.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    /** Pulled down at the top. */
    void refresh();

    /** Pushed up at the bottom. */
    void loadMore();
}
