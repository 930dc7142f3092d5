/*
 * Connects VisitorPswAddActivity's views and clicks for ButterKnife. The constructor finds each
 * view by id under the source root and fills the activity's @BindView fields. It also attaches a
 * debouncing click listener to six views, and every listener forwards to generate. The clickable
 * views are kept in private fields so that unbind can remove their listeners and then clear every
 * field. ButterKnife.bind finds this class by the activity's class name plus the _ViewBinding
 * suffix.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class VisitorPswAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private VisitorPswAddActivity target;

  private View availableDateView;

  private View generateCodeView;

  private View pitchOn1View;

  private View pitchOn2View;

  private View pitchOn3View;

  private View pitchOn4View;

  @UiThread
  public VisitorPswAddActivity_ViewBinding(VisitorPswAddActivity target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPswAddActivity_ViewBinding(final VisitorPswAddActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception quoting the description string when the id is missing
    // or the view has the wrong type. A layout without these ids therefore fails here, during
    // binding.
    target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", SuperTextView.class);
    View view;
    // tv_available_date is both a bound field and a click source, so it is looked up once, then
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_available_date, "field 'tvAvailableDate' and method 'generate'");
    target.tvAvailableDate = Utils.castView(view, R.id.tv_available_date, "field 'tvAvailableDate'", SuperTextView.class);
    availableDateView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // call generate twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_code, "field 'btnGenerateCode' and method 'generate'");
    target.btnGenerateCode = Utils.castView(view, R.id.btn_generate_code, "field 'btnGenerateCode'", SuperButton.class);
    generateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    target.ivPitchOn1 = Utils.findRequiredViewAsType(source, R.id.iv_pitch_on_1, "field 'ivPitchOn1'", ImageView.class);
    target.ivPitchOn2 = Utils.findRequiredViewAsType(source, R.id.iv_pitch_on_2, "field 'ivPitchOn2'", ImageView.class);
    target.ivPitchOn3 = Utils.findRequiredViewAsType(source, R.id.iv_pitch_on_3, "field 'ivPitchOn3'", ImageView.class);
    target.ivPitchOn4 = Utils.findRequiredViewAsType(source, R.id.iv_pitch_on_4, "field 'ivPitchOn4'", ImageView.class);
    // The option rows have no field in the activity; they are looked up only to attach the
    // listener and are kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_1, "method 'generate'");
    pitchOn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_2, "method 'generate'");
    pitchOn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_3, "method 'generate'");
    pitchOn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_4, "method 'generate'");
    pitchOn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPswAddActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteDate = null;
    target.tvAvailableDate = null;
    target.btnGenerateCode = null;
    target.ivPitchOn1 = null;
    target.ivPitchOn2 = null;
    target.ivPitchOn3 = null;
    target.ivPitchOn4 = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity.
    availableDateView.setOnClickListener(null);
    availableDateView = null;
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
    pitchOn1View.setOnClickListener(null);
    pitchOn1View = null;
    pitchOn2View.setOnClickListener(null);
    pitchOn2View = null;
    pitchOn3View.setOnClickListener(null);
    pitchOn3View = null;
    pitchOn4View.setOnClickListener(null);
    pitchOn4View = null;
  }
}
