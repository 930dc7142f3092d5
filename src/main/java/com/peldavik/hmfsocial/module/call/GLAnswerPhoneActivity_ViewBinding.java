/*
 * Binds the five view fields of GLAnswerPhoneActivity to layout views by ID and clears them again
 * on unbind.
 */
package com.peldavik.hmfsocial.module.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class GLAnswerPhoneActivity_ViewBinding implements Unbinder {
  private GLAnswerPhoneActivity target;

  @UiThread
  public GLAnswerPhoneActivity_ViewBinding(GLAnswerPhoneActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLAnswerPhoneActivity_ViewBinding(GLAnswerPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or of another type, naming the field in
    // the message.
    target.tv_did_from = Utils.findRequiredViewAsType(source, R.id.tv_did_from, "field 'tv_did_from'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sfv_play, "field 'mSurfaceView'", SurfaceView.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btn_off, "field 'btnOff'", ImageView.class);
    target.btnOn = Utils.findRequiredViewAsType(source, R.id.btn_on, "field 'btnOn'", ImageView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GLAnswerPhoneActivity target = this.target;
    // Unbinding is one-shot: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.tv_did_from = null;
    target.mSurfaceView = null;
    target.btnOff = null;
    target.btnOn = null;
    target.btnOpen = null;
  }
}
