/*
 * Binds the required llAll layout to the activity's field. When only the activity is given, the
 * lookup root is its window decor view. unbind clears that field and the target, and rejects a
 * second call.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PartyShowActivity_ViewBinding implements Unbinder {
  private PartyShowActivity target;

  @UiThread
  public PartyShowActivity_ViewBinding(PartyShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyShowActivity_ViewBinding(PartyShowActivity target, View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyShowActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
  }
}
