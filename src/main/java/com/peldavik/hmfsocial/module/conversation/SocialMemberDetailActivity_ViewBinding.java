/*
 * Connects SocialMemberDetailActivity's annotated fields and click handler to the views of its
 * layout. The constructor finds each view by id and stores it in the activity. For the seven
 * clickable views it also installs a listener that forwards to onViewClicked and keeps the view in
 * a private field. unbind undoes all of this and may run only once.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class SocialMemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SocialMemberDetailActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View stvChatHistoryView;
  private View stvDisturbView;
  private View switchDisturbView;
  private View stvTopView;
  private View switchTopView;
  private View stvDeleteHistoryView;
  private View btnChatView;

  @UiThread
  public SocialMemberDetailActivity_ViewBinding(SocialMemberDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialMemberDetailActivity_ViewBinding(final SocialMemberDetailActivity target,
                                                View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error message.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvAvator = Utils.findRequiredViewAsType(source, R.id.tv_avator, "field 'tvAvator'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.stvSex = Utils.findRequiredViewAsType(source, R.id.stv_sex, "field 'stvSex'", SuperTextView.class);
    target.stvRole = Utils.findRequiredViewAsType(source, R.id.stv_role, "field 'stvRole'", SuperTextView.class);
    // A clickable view is looked up once, then cast into the field, remembered here and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.stv_chat_history, "field 'stvChatHistory' and method 'onViewClicked'");
    target.stvChatHistory = Utils.castView(view, R.id.stv_chat_history, "field 'stvChatHistory'", SuperTextView.class);
    stvChatHistoryView = view;
    // Passes the clicked view along so onViewClicked can switch on its id. The debouncing base
    // class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_disturb, "field 'stvDisturb' and method 'onViewClicked'");
    target.stvDisturb = Utils.castView(view, R.id.stv_disturb, "field 'stvDisturb'", SuperTextView.class);
    stvDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This click listener sits alongside the checked-change listener that the activity sets in
    // setListener. onViewClicked has no case for this id, so only onCheckedChanged acts on the
    // toggle.
    view = Utils.findRequiredView(source, R.id.switch_disturb, "field 'switchDisturb' and method 'onViewClicked'");
    target.switchDisturb = Utils.castView(view, R.id.switch_disturb, "field 'switchDisturb'", Switch.class);
    switchDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_top, "field 'stvTop' and method 'onViewClicked'");
    target.stvTop = Utils.castView(view, R.id.stv_top, "field 'stvTop'", SuperTextView.class);
    stvTopView = view;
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
    view = Utils.findRequiredView(source, R.id.stv_delete_history, "field 'stvDeleteHistory' and method 'onViewClicked'");
    target.stvDeleteHistory = Utils.castView(view, R.id.stv_delete_history, "field 'stvDeleteHistory'", SuperTextView.class);
    stvDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", SuperButton.class);
    btnChatView = view;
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
    SocialMemberDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references between the views and the activity.
    target.ivAvator = null;
    target.tvAvator = null;
    target.tvName = null;
    target.stvSex = null;
    target.stvRole = null;
    target.stvChatHistory = null;
    target.stvDisturb = null;
    target.switchDisturb = null;
    target.stvTop = null;
    target.switchTop = null;
    target.stvDeleteHistory = null;
    target.btnChat = null;

    stvChatHistoryView.setOnClickListener(null);
    stvChatHistoryView = null;
    stvDisturbView.setOnClickListener(null);
    stvDisturbView = null;
    switchDisturbView.setOnClickListener(null);
    switchDisturbView = null;
    stvTopView.setOnClickListener(null);
    stvTopView = null;
    switchTopView.setOnClickListener(null);
    switchTopView = null;
    stvDeleteHistoryView.setOnClickListener(null);
    stvDeleteHistoryView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
