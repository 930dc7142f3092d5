/*
 * Butter Knife binding for the QR fragment: it finds the change button and the QR image by ID in
 * the given root and assigns them to the fragment's fields. It also sends button clicks to
 * change(). unbind clears the fields and removes the click listener, and a second call to unbind
 * throws.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class GLQRCodeOpenDoorFragment_ViewBinding implements Unbinder {
  private GLQRCodeOpenDoorFragment target;

  /**
   * The button view is kept here so that unbind can remove its click listener later.
   */
  private View view2131296364;

  @UiThread
  public GLQRCodeOpenDoorFragment_ViewBinding(final GLQRCodeOpenDoorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_psw, "field 'btnChangePsw' and method 'change'");
    target.btnChangePsw = Utils.castView(view, R.id.btn_change_psw, "field 'btnChangePsw'", SuperButton.class);
    view2131296364 = view;
    // The debouncing listener ignores further clicks until the current click has been handled, so
    // a quick double tap draws only one new code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GLQRCodeOpenDoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangePsw = null;
    target.iv_img = null;

    // Removing the listener also removes its reference to the fragment held in target.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
