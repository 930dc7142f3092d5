/*
 * Connects the activity's layout views to its annotated fields and sends clicks on six views to
 * generate(View). The constructor looks up each view and fails at once if one is missing or of the
 * wrong type. unbind() clears the fields and listeners in one pass and can run only once. The four
 * tv_pitch_on views and the two clickable fields keep a reference here only so that unbind can
 * remove their listeners.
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

public class GLVisitorPswAddActivity_ViewBinding implements Unbinder {
  private GLVisitorPswAddActivity target;

  private View tvAvailableDateView;
  private View btnGenerateCodeView;
  private View tvPitchOn1View;
  private View tvPitchOn2View;
  private View tvPitchOn3View;
  private View tvPitchOn4View;

  @UiThread
  public GLVisitorPswAddActivity_ViewBinding(GLVisitorPswAddActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLVisitorPswAddActivity_ViewBinding(final GLVisitorPswAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the type does not match. The quoted
    // text names the member in that error.
    target.tvInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_invite_date, "field 'tvInviteDate'", SuperTextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_available_date, "field 'tvAvailableDate' and method 'generate'");
    target.tvAvailableDate = Utils.castView(view, R.id.tv_available_date, "field 'tvAvailableDate'", SuperTextView.class);
    tvAvailableDateView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a fast double tap calls generate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_code, "field 'btnGenerateCode' and method 'generate'");
    target.btnGenerateCode = Utils.castView(view, R.id.btn_generate_code, "field 'btnGenerateCode'", SuperButton.class);
    btnGenerateCodeView = view;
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
    // These option rows are only click targets; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_1, "method 'generate'");
    tvPitchOn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_2, "method 'generate'");
    tvPitchOn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_3, "method 'generate'");
    tvPitchOn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pitch_on_4, "method 'generate'");
    tvPitchOn4View = view;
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
    GLVisitorPswAddActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteDate = null;
    target.tvAvailableDate = null;
    target.btnGenerateCode = null;
    target.ivPitchOn1 = null;
    target.ivPitchOn2 = null;
    target.ivPitchOn3 = null;
    target.ivPitchOn4 = null;

    // Removing each listener drops the view's link to the anonymous class that holds target.
    tvAvailableDateView.setOnClickListener(null);
    tvAvailableDateView = null;
    btnGenerateCodeView.setOnClickListener(null);
    btnGenerateCodeView = null;
    tvPitchOn1View.setOnClickListener(null);
    tvPitchOn1View = null;
    tvPitchOn2View.setOnClickListener(null);
    tvPitchOn2View = null;
    tvPitchOn3View.setOnClickListener(null);
    tvPitchOn3View = null;
    tvPitchOn4View.setOnClickListener(null);
    tvPitchOn4View = null;
  }
}
