/*
 * Wires the group detail screen's views to fields of SocialGroupDetailActivity and routes nine
 * clickable views to its single onViewClicked handler. The constructor looks up every view once
 * and stores the clickable ones so unbind can detach their listeners. unbind clears both the
 * activity's fields and these references. Binding must run after the layout is set, and unbind may
 * run only once.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DemoGridView;

/**
 * switch_disturb and switch_top are the ids 2131297192 / 2131297193 of the activity's @OnClick,
 * pinned in res/values/public.xml.
 */
public class SocialGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as released.
   */
  private SocialGroupDetailActivity target;

  /**
   * These are kept only so unbind can remove the listeners; two of them, tv_more and
   * st_group_portrait, have no matching field on the activity.
   */
  private View tvMoreView;
  private View stGroupPortraitView;
  private View stvGroupNameView;
  private View stvGroupNoticeView;
  private View stvGroupHistoryView;
  private View switchDisturbView;
  private View switchTopView;
  private View stvGroupDeleteHistoryView;
  private View btnQuitView;

  @UiThread
  public SocialGroupDetailActivity_ViewBinding(SocialGroupDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public SocialGroupDetailActivity_ViewBinding(final SocialGroupDetailActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each lookup before the view is stored in its own field.
    View view;
    // These two views are bound for reading only and get no click listener.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", DemoGridView.class);
    target.ivGroupPortrait = Utils.findRequiredViewAsType(source, R.id.iv_group_portrait, "field 'ivGroupPortrait'", ImageView.class);
    // A required lookup throws at bind time when the id is absent from the layout; the quoted text
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    // Every listener forwards the clicked view itself, so onViewClicked has to tell the nine
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_group_portrait, "method 'onViewClicked'");
    stGroupPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_group_name, "field 'stvGroupName' and method 'onViewClicked'");
    // castView reuses the view just found and fails if it is not a SuperTextView, so the field and
    // the listener always refer to the same object.
    target.stvGroupName = Utils.castView(view, R.id.stv_group_name, "field 'stvGroupName'", SuperTextView.class);
    stvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_group_notice, "field 'stvGroupNotice' and method 'onViewClicked'");
    target.stvGroupNotice = Utils.castView(view, R.id.stv_group_notice, "field 'stvGroupNotice'", SuperTextView.class);
    stvGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_group_history, "field 'stvGroupHistory' and method 'onViewClicked'");
    target.stvGroupHistory = Utils.castView(view, R.id.stv_group_history, "field 'stvGroupHistory'", SuperTextView.class);
    stvGroupHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_disturb, "field 'switchDisturb' and method 'onViewClicked'");
    // For a Switch, the click listener runs after the platform has toggled it, so onViewClicked
    // reads the new checked state: tapping an off switch gives isChecked() true.
    target.switchDisturb = Utils.castView(view, R.id.switch_disturb, "field 'switchDisturb'", Switch.class);
    switchDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_top, "field 'switchTop' and method 'onViewClicked'");
    target.switchTop = Utils.castView(view, R.id.switch_top, "field 'switchTop'", Switch.class);
    switchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_group_delete_history, "field 'stvGroupDeleteHistory' and method 'onViewClicked'");
    target.stvGroupDeleteHistory = Utils.castView(view, R.id.stv_group_delete_history, "field 'stvGroupDeleteHistory'", SuperTextView.class);
    stvGroupDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    // Typed as the library's SuperButton, so a plain Button with this id in the layout would make
    // castView fail.
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", SuperButton.class);
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialGroupDetailActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local first, so the field can be cleared before the activity's fields
    // are reset.
    this.target = null;

    target.gridview = null;
    target.ivGroupPortrait = null;
    target.stvGroupName = null;
    target.stvGroupNotice = null;
    target.stvGroupHistory = null;
    target.switchDisturb = null;
    target.switchTop = null;
    target.stvGroupDeleteHistory = null;
    target.btnQuit = null;

    // Detaching each listener drops the reference from the view back to the activity held through
    // the captured target.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    stGroupPortraitView.setOnClickListener(null);
    stGroupPortraitView = null;
    stvGroupNameView.setOnClickListener(null);
    stvGroupNameView = null;
    stvGroupNoticeView.setOnClickListener(null);
    stvGroupNoticeView = null;
    stvGroupHistoryView.setOnClickListener(null);
    stvGroupHistoryView = null;
    switchDisturbView.setOnClickListener(null);
    switchDisturbView = null;
    switchTopView.setOnClickListener(null);
    switchTopView = null;
    stvGroupDeleteHistoryView.setOnClickListener(null);
    stvGroupDeleteHistoryView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
  }
}
