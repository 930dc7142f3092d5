/*
 * Binds ShareDialog's four views, routes their clicks to its clic method, and undoes all of it on
 * unbind. The constructor finds each view in the inflated layout, stores it both in the dialog's
 * field and in a local field, and sets a debouncing listener. unbind uses those local fields to
 * remove the listeners, then clears the dialog's view references.
 */
package com.peldavik.hmfsocial.module.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ShareDialog target;

  private View view2131296664;

  private View view2131296644;

  private View view2131296626;

  private View view2131296360;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain all four
    // views.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'clic'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131296664 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread's next pass, so
    // a quick double tap calls clic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'clic'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mail, "field 'ivMail' and method 'clic'");
    target.ivMail = Utils.castView(view, R.id.iv_mail, "field 'ivMail'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clic'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", SuperButton.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind call throws here; ShareDialog avoids this by nulling its Unbinder after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechat = null;
    target.ivQq = null;
    target.ivMail = null;
    target.btnCancel = null;

    // Removing the listeners means the views no longer hold the dialog through them.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
