/*
 * Binds and clears the activity's single annotated view. The constructor looks up ll_all in the
 * given root, which defaults to the window's decor view, and assigns it to the target's field;
 * unbind nulls both that field and the stored target.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PartyNewsActivity_ViewBinding implements Unbinder {
  private PartyNewsActivity target;

  @UiThread
  public PartyNewsActivity_ViewBinding(PartyNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyNewsActivity_ViewBinding(PartyNewsActivity target, View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyNewsActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
  }
}
