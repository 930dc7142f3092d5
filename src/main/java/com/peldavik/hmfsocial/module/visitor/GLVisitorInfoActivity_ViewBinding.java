/*
 * Binds GLVisitorInfoActivity's annotated view fields to the views in its layout and wires the
 * share button's click to share(). The single-argument constructor uses the window's decor view as
 * the root for the lookups. Each lookup is required, so a missing view or a view of the wrong type
 * fails during binding. unbind() clears every field and the click listener. It may run only once
 * and throws if called again.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class GLVisitorInfoActivity_ViewBinding implements Unbinder {
  private GLVisitorInfoActivity target;

  /**
   * Kept so that unbind() can remove the click listener installed on this button.
   */
  private View btnShareCodeView;

  @UiThread
  public GLVisitorInfoActivity_ViewBinding(GLVisitorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLVisitorInfoActivity_ViewBinding(final GLVisitorInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", SuperTextView.class);
    target.tvAvailableDate = Utils.findRequiredViewAsType(source, R.id.tv_available_date, "field 'tvAvailableDate'", SuperTextView.class);
    target.tvCodeStatue = Utils.findRequiredViewAsType(source, R.id.tv_code_statue, "field 'tvCodeStatue'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_code, "field 'btnShareCode' and method 'share'");
    target.btnShareCode = Utils.castView(view, R.id.btn_share_code, "field 'btnShareCode'", SuperButton.class);
    btnShareCodeView = view;
    // A debouncing listener drops rapid repeated taps, so a double tap does not open two share
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvCodeAddress = Utils.findRequiredViewAsType(source, R.id.tv_code_address, "field 'tvCodeAddress'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GLVisitorInfoActivity target = this.target;
    // A null target means unbind() already ran; the second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteDate = null;
    target.tvAvailableDate = null;
    target.tvCodeStatue = null;
    target.btnShareCode = null;
    target.tvCodeAddress = null;
    target.ivQrCode = null;

    btnShareCodeView.setOnClickListener(null);
    btnShareCodeView = null;
  }
}
