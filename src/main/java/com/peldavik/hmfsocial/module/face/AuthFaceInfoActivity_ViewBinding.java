/*
 * Butter Knife binding for AuthFaceInfoActivity. It looks up each bound view by id into the
 * activity's fields and wires the capture and sure buttons to debounced click listeners. unbind
 * reverses both steps.
 */
package com.peldavik.hmfsocial.module.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class AuthFaceInfoActivity_ViewBinding implements Unbinder {
  private AuthFaceInfoActivity target;

  /**
   * The capture button is kept here so unbind can remove its listener; view2131296397 does the
   * same for the sure button.
   */
  private View view2131296362;

  private View view2131296397;

  @UiThread
  public AuthFaceInfoActivity_ViewBinding(AuthFaceInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthFaceInfoActivity_ViewBinding(final AuthFaceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another view type,
    // so layout changes fail at bind time.
    target.llSetFace = Utils.findRequiredViewAsType(source, R.id.ll_set_face, "field 'llSetFace'", LinearLayout.class);
    target.tvFaceTips = Utils.findRequiredViewAsType(source, R.id.tv_face_tips, "field 'tvFaceTips'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'capture'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", SuperButton.class);
    view2131296362 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls capture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    target.tvFaceSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_face_success_tips, "field 'tvFaceSuccessTips'", TextView.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", SuperButton.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.texture_preview, "field 'previewView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFaceInfoActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetFace = null;
    target.tvFaceTips = null;
    target.ivFace = null;
    target.btnCapture = null;
    target.tvFaceSuccessTips = null;
    target.btnRename = null;
    target.btnSure = null;
    target.llResult = null;
    target.previewView = null;

    // Removing the listeners drops their references to the activity held by the buttons.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
