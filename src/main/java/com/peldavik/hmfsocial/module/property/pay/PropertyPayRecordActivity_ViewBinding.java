/*
 * Binds rvPropertyPayRecord from the layout by id in the constructor and clears it in unbind. A
 * missing or wrongly typed view makes the lookup throw, and a second unbind throws because target
 * is already null.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PropertyPayRecordActivity_ViewBinding implements Unbinder {
  private PropertyPayRecordActivity target;

  @UiThread
  public PropertyPayRecordActivity_ViewBinding(PropertyPayRecordActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPayRecordActivity_ViewBinding(PropertyPayRecordActivity target, View source) {
    this.target = target;

    target.rvPropertyPayRecord = Utils.findRequiredViewAsType(source, R.id.rv_property_pay_record, "field 'rvPropertyPayRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPropertyPayRecord = null;
  }
}
