/*
 * Binds the password door fragment's views. It looks up the password TextView and the
 * change-password SuperButton in the source view and stores them in the fragment's fields. Clicks
 * on the button are routed to change. unbind may run only once; it clears the fields and the click
 * listener.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class PasswordOpenDoorFragment_ViewBinding implements Unbinder {
  private PasswordOpenDoorFragment target;

  private View btnChangePswView;

  @UiThread
  public PasswordOpenDoorFragment_ViewBinding(final PasswordOpenDoorFragment target,
      View source) {
    this.target = target;

    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the error text
    // names both.
    View view = Utils.findRequiredView(source, R.id.btn_change_psw, "field 'btnChangePsw' and method 'change'");
    target.btnChangePsw = Utils.castView(view, R.id.btn_change_psw, "field 'btnChangePsw'", SuperButton.class);
    btnChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordOpenDoorFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.btnChangePsw = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    btnChangePswView.setOnClickListener(null);
    btnChangePswView = null;
  }
}
