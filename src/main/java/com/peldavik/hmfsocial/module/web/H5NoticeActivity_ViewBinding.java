// Generated code from Butter Knife. Do not modify!
package com.peldavik.hmfsocial.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.peldavik.hmfsocial.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for H5NoticeActivity: a constructor sets the activity's webView field from the view
 * tree, and unbind sets it back to null.
 */
public class H5NoticeActivity_ViewBinding implements Unbinder {
  private H5NoticeActivity target;

  @UiThread
  public H5NoticeActivity_ViewBinding(H5NoticeActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5NoticeActivity_ViewBinding(H5NoticeActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without a WebView at R.id.web_view fails here, at bind
    // time, rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5NoticeActivity target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
