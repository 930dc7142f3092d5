/** Stand-in for SmartRefreshLayout 1.x (not served here): wraps its content child; a downward pull at the top (or
 *  autoRefresh()) calls the refresh listener, an upward pull at the end (or autoLoadMore()) the load-more listener,
 *  until finishRefresh()/finishLoadMore() end the state. autoRefresh()/autoLoadMore() are public for tests. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        this.header = replace(this.header, header, Gravity.TOP, refreshing);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = replace(this.footer, footer, Gravity.BOTTOM, loading);
    }

    private View replace(View old, View view, int gravity, boolean shown) {
        if (old != null) removeView(old);
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** What a finished downward pull does. */
    public void autoRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        // With no header set, nothing is shown here. The listener also runs at once, while
        // SmartRefreshLayout falls back to a default header and animates it open first.
        show(header, true);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    /** What a finished upward pull at the end of the content does. */
    public void autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return;
        loading = true;
        show(footer, true);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        show(header, false);
    }

    public void finishRefresh(boolean success) {
        // The success flag is ignored here, while SmartRefreshLayout hands it to the header so
        // that a failed refresh can show as failed.
        finishRefresh();
    }

    public void finishLoadMore() {
        loading = false;
        show(footer, false);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    private static void show(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && getChildCount() > 0) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            if (dy > slop && !content.canScrollVertically(-1)) {
                pulled = true;
                autoRefresh();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                pulled = true;
                autoLoadMore();
            }
        }
        return pulled;
    }
}
