/*
 * Binds SetFaceInfoActivity's view fields to views looked up by id under a root view, and sends
 * clicks on the capture button to the activity's capture method. The constructor must run after
 * the layout is inflated; unbind then clears all eleven bound fields and the click listener, and
 * may be called only once.
 */
package com.peldavik.hmfsocial.module.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class SetFaceInfoActivity_ViewBinding implements Unbinder {
  private SetFaceInfoActivity target;

  /**
   * Kept apart from target.btnCapture because unbind nulls that field before it detaches the
   * listener.
   */
  private View viewCapture;

  @UiThread
  public SetFaceInfoActivity_ViewBinding(SetFaceInfoActivity target) {
    // The decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFaceInfoActivity_ViewBinding(final SetFaceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.llSetFace = Utils.findRequiredViewAsType(source, R.id.ll_set_face, "field 'llSetFace'", LinearLayout.class);
    target.tvFaceTips = Utils.findRequiredViewAsType(source, R.id.tv_face_tips, "field 'tvFaceTips'", TextView.class);
    // Looked up once as a plain View since it backs both the field and the click binding; the
    // description text names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'capture'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", SuperButton.class);
    viewCapture = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps trigger capture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    target.llFaceSuccess = Utils.findRequiredViewAsType(source, R.id.ll_face_success, "field 'llFaceSuccess'", LinearLayout.class);
    target.tvFaceSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_face_success_tips, "field 'tvFaceSuccessTips'", TextView.class);
    target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", SuperButton.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", SuperButton.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.llFaceInfo = Utils.findRequiredViewAsType(source, R.id.ll_face_info, "field 'llFaceInfo'", LinearLayout.class);
    target.rvFace = Utils.findRequiredViewAsType(source, R.id.rv_face, "field 'rvFace'", RecyclerView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.texture_preview, "field 'previewView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFaceInfoActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetFace = null;
    target.tvFaceTips = null;
    target.btnCapture = null;
    target.llFaceSuccess = null;
    target.tvFaceSuccessTips = null;
    target.btnRename = null;
    target.btnSure = null;
    target.llResult = null;
    target.llFaceInfo = null;
    target.rvFace = null;
    target.previewView = null;

    viewCapture.setOnClickListener(null);
    viewCapture = null;
  }
}
