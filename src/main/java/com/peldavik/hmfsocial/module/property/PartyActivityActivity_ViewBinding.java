/*
 * Butter Knife binding for PartyActivityActivity. It fills the llAll field from the activity's
 * views and clears it on unbind, which may be called once.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PartyActivityActivity_ViewBinding implements Unbinder {
  private PartyActivityActivity target;

  @UiThread
  public PartyActivityActivity_ViewBinding(PartyActivityActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyActivityActivity_ViewBinding(PartyActivityActivity target, View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActivityActivity target = this.target;
    // Reached on a second unbind, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
  }
}
