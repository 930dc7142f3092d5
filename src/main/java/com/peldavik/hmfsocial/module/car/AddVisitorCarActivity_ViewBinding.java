/*
 * Connects AddVisitorCarActivity's three view fields to the views with matching ids under a root
 * view. Each view also gets a debouncing click listener that forwards to allClick, which tells the
 * views apart by id. unbind undoes this: it clears the activity's fields and each listener, and it
 * uses the nulled target to reject a second call.
 */
package com.peldavik.hmfsocial.module.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class AddVisitorCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private AddVisitorCarActivity target;

  /**
   * The views are kept so that unbind can remove their click listeners after the activity's fields
   * are cleared.
   */
  private View stvInviteDateView;
  private View stvCarNoView;
  private View btnAddCarView;

  @UiThread
  public AddVisitorCarActivity_ViewBinding(AddVisitorCarActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitorCarActivity_ViewBinding(final AddVisitorCarActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from source. The description string names the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.stv_invite_date, "field 'stvInviteDate' and method 'allClick'");
    target.stvInviteDate = Utils.castView(view, R.id.stv_invite_date, "field 'stvInviteDate'", SuperTextView.class);
    stvInviteDateView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap on
    // the add button does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_car_no, "field 'stvCarNo' and method 'allClick'");
    target.stvCarNo = Utils.castView(view, R.id.stv_car_no, "field 'stvCarNo'", SuperTextView.class);
    stvCarNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'allClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", SuperButton.class);
    btnAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitorCarActivity target = this.target;
    // Calling unbind a second time throws, because the target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvInviteDate = null;
    target.stvCarNo = null;
    target.btnAddCar = null;

    stvInviteDateView.setOnClickListener(null);
    stvInviteDateView = null;
    stvCarNoView.setOnClickListener(null);
    stvCarNoView = null;
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
  }
}
