/*
 * Binds SelectRoomActivity's header text and room list fields to views in its window's decor view,
 * or in a given source view, and clears them on unbind. Each lookup fails with an error naming the
 * field if the view is missing or has the wrong type.
 */
package com.peldavik.hmfsocial.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class SelectRoomActivity_ViewBinding implements Unbinder {
  private SelectRoomActivity target;

  @UiThread
  public SelectRoomActivity_ViewBinding(SelectRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoomActivity_ViewBinding(SelectRoomActivity target, View source) {
    this.target = target;

    target.tvSocialName = Utils.findRequiredViewAsType(source, R.id.tv_social_name, "field 'tvSocialName'", TextView.class);
    target.rvSocial = Utils.findRequiredViewAsType(source, R.id.rv_social, "field 'rvSocial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSocialName = null;
    target.rvSocial = null;
  }
}
