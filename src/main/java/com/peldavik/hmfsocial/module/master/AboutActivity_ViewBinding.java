/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * four views by id, assigns three of them to the activity's fields, and sends clicks on all four
 * to agree. unbind undoes this: it clears the fields, detaches the listeners and drops its own
 * references. The views are also kept in this class's own fields, so unbind can still detach their
 * listeners after the activity's fields are cleared.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View stvAgreementView;
  private View stvServiceView;
  private View btnDialView;
  private View stvShareView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so any view in the activity's content hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names, in
    // that error, the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.stv_agreement, "field 'stvAgreement' and method 'agree'");
    target.stvAgreement = Utils.castView(view, R.id.stv_agreement, "field 'stvAgreement'", SuperTextView.class);
    stvAgreementView = view;
    // A debouncing listener drops a repeat click that comes before the previous one has been
    // handled, so a double tap does not run agree twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_service, "field 'stvService' and method 'agree'");
    target.stvService = Utils.castView(view, R.id.stv_service, "field 'stvService'", SuperTextView.class);
    stvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial, "field 'btnDial' and method 'agree'");
    target.btnDial = Utils.castView(view, R.id.btn_dial, "field 'btnDial'", SuperButton.class);
    btnDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
    // stv_share has no field in the activity, so this view is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.stv_share, "method 'agree'");
    stvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvAgreement = null;
    target.stvService = null;
    target.btnDial = null;

    stvAgreementView.setOnClickListener(null);
    stvAgreementView = null;
    stvServiceView.setOnClickListener(null);
    stvServiceView = null;
    btnDialView.setOnClickListener(null);
    btnDialView = null;
    stvShareView.setOnClickListener(null);
    stvShareView = null;
  }
}
