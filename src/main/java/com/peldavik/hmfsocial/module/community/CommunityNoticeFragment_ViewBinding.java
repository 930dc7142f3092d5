/*
 * Binds CommunityNoticeFragment's refreshLayout and rvCommunity fields to their views by id,
 * throwing if either is missing or has the wrong type, and nulls them again in unbind.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityNoticeFragment_ViewBinding implements Unbinder {
  private CommunityNoticeFragment target;

  @UiThread
  public CommunityNoticeFragment_ViewBinding(CommunityNoticeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNoticeFragment target = this.target;
    // The first call nulls target, so a second unbind throws here, before the fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvCommunity = null;
  }
}
