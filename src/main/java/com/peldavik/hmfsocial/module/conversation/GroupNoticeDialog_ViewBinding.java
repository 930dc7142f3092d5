/*
 * Connects a GroupNoticeDialog's view fields to its layout: the constructor looks up five views in
 * the given source and stores them on the target, and unbind clears them.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class GroupNoticeDialog_ViewBinding implements Unbinder {
  private GroupNoticeDialog target;

  @UiThread
  public GroupNoticeDialog_ViewBinding(GroupNoticeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, and the quoted
    // field name appears in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", TextView.class);
    target.tv_group_notice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tv_group_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeDialog target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivManager = null;
    target.groupTitle = null;
    target.groupContent = null;
    target.tv_group_notice = null;
  }
}
