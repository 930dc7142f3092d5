/*
 * Binds the views of a PartyNewsH5Activity, found under a root view, to its fields, and sends
 * clicks on the next-title view and the refresh view to the activity's click method. The
 * constructor looks up each view by id and fails at once if one is missing. It keeps the two
 * clickable views so that unbind can later detach their listeners. unbind clears every bound field
 * and both listeners, and it may run only once per binding.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class PartyNewsH5Activity_ViewBinding implements Unbinder {
  private PartyNewsH5Activity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * cleared separately.
   */
  private View tvNextTitleView;

  private View tvRefreshView;

  @UiThread
  public PartyNewsH5Activity_ViewBinding(PartyNewsH5Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyNewsH5Activity_ViewBinding(final PartyNewsH5Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the root view or the view is not of
    // the given type, and the message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
    target.qmEmptyView = Utils.findRequiredViewAsType(source, R.id.qm_empty_view, "field 'qmEmptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_title, "field 'tvNextTitle' and method 'click'");
    target.tvNextTitle = Utils.castView(view, R.id.tv_next_title, "field 'tvNextTitle'", TextView.class);
    tvNextTitleView = view;
    // The debouncing listener drops repeat taps that arrive before it re-arms. Both clickable
    // views share the activity's single click handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.emptyViewImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyViewImage'", ImageView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'click'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.myEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.myEmptyLayoutId, "field 'myEmptyLayoutId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyNewsH5Activity target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitles = null;
    target.tvTime = null;
    target.tvTag = null;
    target.tvWatch = null;
    target.qmEmptyView = null;
    target.tvNextTitle = null;
    target.emptyViewImage = null;
    target.emptyViewText = null;
    target.tvRefresh = null;
    target.myEmptyLayoutId = null;

    // The anonymous listeners hold the activity, so detaching them stops the views from keeping it
    // reachable after unbind.
    tvNextTitleView.setOnClickListener(null);
    tvNextTitleView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
