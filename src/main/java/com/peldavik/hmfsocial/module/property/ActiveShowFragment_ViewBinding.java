/*
 * Binds and releases ActiveShowFragment's three view fields. The constructor finds each view by id
 * under the given root and casts it to the field's type; findRequiredViewAsType fails if a view is
 * missing or has another type. unbind clears the same fields.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * <p>Title:ActiveShowFragment </p>
 * <p>Description: 先进风采</p>
 */
public class ActiveShowFragment_ViewBinding implements Unbinder {
  private ActiveShowFragment target;

  @UiThread
  public ActiveShowFragment_ViewBinding(ActiveShowFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveShowFragment target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mBanner = null;
    target.rv_news = null;
  }
}
