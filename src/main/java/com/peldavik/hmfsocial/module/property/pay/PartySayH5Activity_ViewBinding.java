/*
 * Binds the views of a PartySayH5Activity, found under a root view, to its seventeen fields, and
 * sends clicks on the refresh view to the activity's click method. All lookups run in the
 * constructor and fail at once if an id is missing or has the wrong type, so the layout must
 * contain every bound id. Only the refresh view is kept in a field of its own, because it is the
 * single view whose listener unbind has to remove.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class PartySayH5Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null state to refuse a second call.
   */
  private PartySayH5Activity target;

  private View tvRefreshView;

  @UiThread
  public PartySayH5Activity_ViewBinding(PartySayH5Activity target) {
    // Searches the whole window, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartySayH5Activity_ViewBinding(final PartySayH5Activity target, View source) {
    this.target = target;

    View view;
    target.emptyViewImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyViewImage'", ImageView.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    // Fetched first as a plain View so the same reference can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'click'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // Repeat taps that arrive inside the debounce window are dropped before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.myEmptyLayoutId = Utils.findRequiredViewAsType(source, R.id.myEmptyLayoutId, "field 'myEmptyLayoutId'", LinearLayout.class);
    // The views from here down only display data filled in by setData and get no listeners.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.ivManageImg = Utils.findRequiredViewAsType(source, R.id.iv_manage_img, "field 'ivManageImg'", ImageView.class);
    target.tvManageName = Utils.findRequiredViewAsType(source, R.id.tv_manage_name, "field 'tvManageName'", TextView.class);
    target.tvManageTime = Utils.findRequiredViewAsType(source, R.id.tv_manage_time, "field 'tvManageTime'", TextView.class);
    target.tvManageContent = Utils.findRequiredViewAsType(source, R.id.tv_manage_content, "field 'tvManageContent'", TextView.class);
    target.llManagerImg = Utils.findRequiredViewAsType(source, R.id.ll_manager_img, "field 'llManagerImg'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartySayH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyViewImage = null;
    target.emptyViewText = null;
    target.tvRefresh = null;
    target.myEmptyLayoutId = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.llImg = null;
    target.ivManageImg = null;
    target.tvManageName = null;
    target.tvManageTime = null;
    target.tvManageContent = null;
    target.llManagerImg = null;
    target.llBottom = null;

    // Removing the listener lets the view drop the anonymous class, which in turn holds the
    // activity.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
