/*
 * Looks up NoticeDetailActivity's eight views by id under a root view, casts each one to its
 * declared type and assigns it to the matching field. unbind sets those fields back to null. No
 * listeners are attached, so there is nothing else to detach.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a second unbind can be detected.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with its description string if the id is absent or the view is not of the
    // given class.
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateLast = Utils.findRequiredViewAsType(source, R.id.tv_date_last, "field 'tvDateLast'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.ivNoticePhoto = Utils.findRequiredViewAsType(source, R.id.iv_notice_photo, "field 'ivNoticePhoto'", ImageView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivManager = null;
    target.tvName = null;
    target.tvDateLast = null;
    target.tvNoticeTitle = null;
    target.ivNoticePhoto = null;
    target.tvNoticeContent = null;
    target.tvPublisher = null;
    target.tvDate = null;
  }
}
