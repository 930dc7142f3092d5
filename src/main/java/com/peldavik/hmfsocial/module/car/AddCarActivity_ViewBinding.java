/*
 * Connects the add-car screen's layout to AddCarActivity by looking up twelve views by id and
 * storing each one in a field of the activity. Eleven of those views get debounced click
 * listeners: ten call the activity's input(View) and the add button calls commit(). The category
 * radio group is stored but gets no listener. The binder also keeps its own reference to every
 * view that has a listener, so unbind() can remove each listener and null the activity's fields.
 * unbind() may run only once, because a second call throws.
 */
package com.peldavik.hmfsocial.module.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null value marks bindings that are
   * already released.
   */
  private AddCarActivity target;

  /**
   * Kept only so unbind() can reach each clicked view and remove its listener after the activity's
   * own fields have been nulled.
   */
  private View tvCardNoOneView;
  private View tvCardNoTwoView;
  private View tvCardNoThreeView;
  private View tvCardNoFourView;
  private View tvCardNoFiveView;
  private View tvCardNoSixView;
  private View tvCardNoSevenView;
  private View tvCardNoEightView;
  private View btnAddCarView;
  private View stvFlagView;
  private View stvInviteDateView;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field and handler in that error. A layout change that drops this id therefore
    // fails at bind time rather than later with a null pointer.
    view = Utils.findRequiredView(source, R.id.tv_card_no_one, "field 'tvCardNoOne' and method 'input'");
    // The first card slot is cast to TextView while slots two to eight are cast to EditText.
    // castView throws if the layout's view is not of the requested type, so the XML and the field
    // types must change together.
    target.tvCardNoOne = Utils.castView(view, R.id.tv_card_no_one, "field 'tvCardNoOne'", TextView.class);
    tvCardNoOneView = view;
    // The debounced listener guards against rapid repeat taps. It passes the clicked view through,
    // so input() must tell the ten input views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_two, "field 'tvCardNoTwo' and method 'input'");
    target.tvCardNoTwo = Utils.castView(view, R.id.tv_card_no_two, "field 'tvCardNoTwo'", EditText.class);
    tvCardNoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_three, "field 'tvCardNoThree' and method 'input'");
    target.tvCardNoThree = Utils.castView(view, R.id.tv_card_no_three, "field 'tvCardNoThree'", EditText.class);
    tvCardNoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_four, "field 'tvCardNoFour' and method 'input'");
    target.tvCardNoFour = Utils.castView(view, R.id.tv_card_no_four, "field 'tvCardNoFour'", EditText.class);
    tvCardNoFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_five, "field 'tvCardNoFive' and method 'input'");
    target.tvCardNoFive = Utils.castView(view, R.id.tv_card_no_five, "field 'tvCardNoFive'", EditText.class);
    tvCardNoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_six, "field 'tvCardNoSix' and method 'input'");
    target.tvCardNoSix = Utils.castView(view, R.id.tv_card_no_six, "field 'tvCardNoSix'", EditText.class);
    tvCardNoSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_seven, "field 'tvCardNoSeven' and method 'input'");
    target.tvCardNoSeven = Utils.castView(view, R.id.tv_card_no_seven, "field 'tvCardNoSeven'", EditText.class);
    tvCardNoSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_no_eight, "field 'tvCardNoEight' and method 'input'");
    target.tvCardNoEight = Utils.castView(view, R.id.tv_card_no_eight, "field 'tvCardNoEight'", EditText.class);
    tvCardNoEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    // The add button calls commit() with no argument, unlike the other clickable views, which all
    // share input(View).
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'commit'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", SuperButton.class);
    btnAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The radio group has no listener, so it needs no stored view field and nothing to detach in
    // unbind().
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.stv_flag, "field 'stvFlag' and method 'input'");
    target.stvFlag = Utils.castView(view, R.id.stv_flag, "field 'stvFlag'", SuperTextView.class);
    stvFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_invite_date, "field 'stvInviteDate' and method 'input'");
    target.stvInviteDate = Utils.castView(view, R.id.stv_invite_date, "field 'stvInviteDate'", SuperTextView.class);
    stvInviteDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.input(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on the views
    // that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no references to views after unbinding.
    target.tvCardNoOne = null;
    target.tvCardNoTwo = null;
    target.tvCardNoThree = null;
    target.tvCardNoFour = null;
    target.tvCardNoFive = null;
    target.tvCardNoSix = null;
    target.tvCardNoSeven = null;
    target.tvCardNoEight = null;
    target.btnAddCar = null;
    target.rgCategory = null;
    target.stvFlag = null;
    target.stvInviteDate = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable. Each view field is then nulled.
    tvCardNoOneView.setOnClickListener(null);
    tvCardNoOneView = null;
    tvCardNoTwoView.setOnClickListener(null);
    tvCardNoTwoView = null;
    tvCardNoThreeView.setOnClickListener(null);
    tvCardNoThreeView = null;
    tvCardNoFourView.setOnClickListener(null);
    tvCardNoFourView = null;
    tvCardNoFiveView.setOnClickListener(null);
    tvCardNoFiveView = null;
    tvCardNoSixView.setOnClickListener(null);
    tvCardNoSixView = null;
    tvCardNoSevenView.setOnClickListener(null);
    tvCardNoSevenView = null;
    tvCardNoEightView.setOnClickListener(null);
    tvCardNoEightView = null;
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
    stvFlagView.setOnClickListener(null);
    stvFlagView = null;
    stvInviteDateView.setOnClickListener(null);
    stvInviteDateView = null;
  }
}
