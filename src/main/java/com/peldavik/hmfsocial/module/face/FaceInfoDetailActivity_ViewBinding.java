/*
 * Butterknife binding for FaceInfoDetailActivity. The constructor looks up each annotated view
 * under the given root, assigns it to the activity's field, and attaches debouncing click
 * listeners that call capture(), reNmae() and sure(). unbind() reverses this by nulling the fields
 * and removing the listeners; a second unbind() throws IllegalStateException.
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

public class FaceInfoDetailActivity_ViewBinding implements Unbinder {
  private FaceInfoDetailActivity target;

  /**
   * The three clickable views are kept so that unbind() can detach their listeners.
   */
  private View view2131296362;

  private View view2131296389;

  private View view2131296397;

  /**
   * Activity form: binds against the window's decor view, so the whole content hierarchy is
   * searched.
   */
  @UiThread
  public FaceInfoDetailActivity_ViewBinding(FaceInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceInfoDetailActivity_ViewBinding(final FaceInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, when its id is missing or the view has
    // another type, so layout changes must keep these ids and classes.
    target.llSetFace = Utils.findRequiredViewAsType(source, R.id.ll_set_face, "field 'llSetFace'", LinearLayout.class);
    target.tvFaceTips = Utils.findRequiredViewAsType(source, R.id.tv_face_tips, "field 'tvFaceTips'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    // Each clickable view is looked up once, cast for its field and kept for unbinding. Its
    // listener suppresses repeated clicks in quick succession, independently of the 1000 ms check
    // in sure().
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'capture'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", SuperButton.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    target.tvFaceSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_face_success_tips, "field 'tvFaceSuccessTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'reNmae'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", SuperButton.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reNmae();
      }
    });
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
    target.texturePreview = Utils.findRequiredViewAsType(source, R.id.texture_preview, "field 'texturePreview'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceInfoDetailActivity target = this.target;
    // Clearing target first makes any later unbind() fail at once instead of touching released
    // views.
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
    target.texturePreview = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
