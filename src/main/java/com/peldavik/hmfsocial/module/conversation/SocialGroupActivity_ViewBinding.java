/*
 * Butter Knife binding for the group activity: the constructor finds the required RecyclerView in
 * the given root, the window's decor view by default, and stores it in the activity field. unbind
 * clears that field again.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class SocialGroupActivity_ViewBinding implements Unbinder {
  private SocialGroupActivity target;

  @UiThread
  public SocialGroupActivity_ViewBinding(SocialGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialGroupActivity_ViewBinding(SocialGroupActivity target, View source) {
    this.target = target;

    target.rvMasterHouse = Utils.findRequiredViewAsType(source, R.id.rv_master_house, "field 'rvMasterHouse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialGroupActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMasterHouse = null;
  }
}
