/*
 * Connects VisitorInfoActivity's @BindView fields to views found under a given root and wires the
 * share button to the activity's share method. The constructor looks up each view by id and casts
 * it to the field type. It keeps the button so that unbind can later clear its listener and null
 * every field.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class VisitorInfoActivity_ViewBinding implements Unbinder {
  private VisitorInfoActivity target;

  /**
   * The share button, kept so that unbind can remove its click listener.
   */
  private View view2131296396;

  @UiThread
  public VisitorInfoActivity_ViewBinding(VisitorInfoActivity target) {
    // When no explicit root is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorInfoActivity_ViewBinding(final VisitorInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time rather than leaving a null field.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", SuperTextView.class);
    target.tvAvailableDate = Utils.findRequiredViewAsType(source, R.id.tv_available_date, "field 'tvAvailableDate'", SuperTextView.class);
    target.tvCodeStatue = Utils.findRequiredViewAsType(source, R.id.tv_code_statue, "field 'tvCodeStatue'", SuperTextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_share_code, "field 'btnShareCode' and method 'share'");
    target.btnShareCode = Utils.castView(view, R.id.btn_share_code, "field 'btnShareCode'", SuperButton.class);
    view2131296396 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tvCodeAddress = Utils.findRequiredViewAsType(source, R.id.tv_code_address, "field 'tvCodeAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorInfoActivity target = this.target;
    // Unbinding twice throws; target is cleared first so that this check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.tvInviteDate = null;
    target.tvAvailableDate = null;
    target.tvCodeStatue = null;
    target.btnShareCode = null;
    target.tvCodeAddress = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
