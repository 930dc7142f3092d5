/*
 * Connects AnswerPhoneActivity to its layout: it looks up tvDidFrom and both buttons, sends clicks
 * from both buttons to the activity's onClick, and unbind later clears those references and
 * listeners.
 */
package com.peldavik.hmfsocial.module.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class AnswerPhoneActivity_ViewBinding implements Unbinder {
  private AnswerPhoneActivity target;

  private View viewOff;

  private View viewOpen;

  @UiThread
  public AnswerPhoneActivity_ViewBinding(AnswerPhoneActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerPhoneActivity_ViewBinding(final AnswerPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so layout
    // mismatches fail at bind time.
    target.tvDidFrom = Utils.findRequiredViewAsType(source, R.id.tv_did_from, "field 'tvDidFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_off, "method 'onClick'");
    viewOff = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPhoneActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDidFrom = null;

    viewOff.setOnClickListener(null);
    viewOff = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
