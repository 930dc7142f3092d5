/*
 * Finds the ImageView with id iv_pic in the fragment's view and assigns it to ivPic. unbind nulls
 * the field, so the fragment stops holding the destroyed view.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PicViewFragment_ViewBinding implements Unbinder {
  private PicViewFragment target;

  @UiThread
  public PicViewFragment_ViewBinding(PicViewFragment target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewFragment target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
