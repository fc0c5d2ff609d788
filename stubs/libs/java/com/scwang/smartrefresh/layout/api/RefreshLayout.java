// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served by any registry); written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only the calls this app makes; the library's interface has many more.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    /** Starts a refresh as a pull-down would; false when refresh is off or one is running. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up at the end of the list would; false when one is running. */
    boolean autoLoadmore();

    ViewGroup getLayout();
}
