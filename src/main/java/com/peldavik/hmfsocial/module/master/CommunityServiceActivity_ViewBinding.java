/*
 * Binds the call button of CommunityServiceActivity. The constructor finds the button under the
 * source view, stores it in btnCall and sends its clicks to call(). unbind clears the field and
 * the listener. unbind may run only once; a second call throws because target is already null.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class CommunityServiceActivity_ViewBinding implements Unbinder {
  private CommunityServiceActivity target;

  private View view2131296359;

  @UiThread
  public CommunityServiceActivity_ViewBinding(CommunityServiceActivity target) {
    // Searches from the decor view, so the content view must already be set before the button can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityServiceActivity_ViewBinding(final CommunityServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'call'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", SuperButton.class);
    view2131296359 = view;
    // Rapid repeat taps are debounced before doClick reaches call().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCall = null;

    // Clearing the listener removes the anonymous class's reference to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
