/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here): what a refresh listener may call back. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
