/*
 * Connects MasterFragment's view fields to views found by id in a given root and routes clicks on
 * ten of them to MasterFragment.service. The constructor looks up each view, checks its type and
 * stores it on the target. For clickable views it also keeps a private reference and sets a
 * listener, and unbind reverses all of this. Unbind works once: it clears the target reference,
 * and a second call throws. Afterwards every bound field on the fragment is null, which the
 * fragment's null checks rely on.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class MasterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then serves as the already-unbound marker.
   */
  private MasterFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View tvNameAuthView;

  private View tvMyHouseView;

  private View tvQuestionView;

  private View tvVersionView;

  private View tvFeedView;

  private View tvAboutView;

  private View tvTelView;

  private View ivSettingView;

  private View stMyCardView;

  private View ivMeView;

  @UiThread
  public MasterFragment_ViewBinding(final MasterFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_name_auth, "field 'tvNameAuth' and method 'service'");
    target.tvNameAuth = Utils.castView(view, R.id.tv_name_auth, "field 'tvNameAuth'", SuperTextView.class);
    tvNameAuthView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending. Otherwise it forwards the view to service, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_house, "field 'tvMyHouse' and method 'service'");
    target.tvMyHouse = Utils.castView(view, R.id.tv_my_house, "field 'tvMyHouse'", SuperTextView.class);
    tvMyHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'service'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", SuperTextView.class);
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'service'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", SuperTextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed, "field 'tvFeed' and method 'service'");
    target.tvFeed = Utils.castView(view, R.id.tv_feed, "field 'tvFeed'", SuperTextView.class);
    tvFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'service'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", SuperTextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'service'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", SuperTextView.class);
    tvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    // Views without a click method are looked up and cast in one step, and no reference is kept
    // for unbind.
    target.spaceTel = Utils.findRequiredViewAsType(source, R.id.space_tel, "field 'spaceTel'", Space.class);
    target.clMasterTopBar = Utils.findRequiredViewAsType(source, R.id.cl_master_top_bar, "field 'clMasterTopBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'service'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    target.ivAvatarBackground = Utils.findRequiredViewAsType(source, R.id.iv_avatar_background, "field 'ivAvatarBackground'", ImageView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.st_my_card, "field 'stMyCard' and method 'service'");
    target.stMyCard = Utils.castView(view, R.id.st_my_card, "field 'stMyCard'", SuperTextView.class);
    stMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    target.tvMyCard = Utils.findRequiredViewAsType(source, R.id.tv_my_card, "field 'tvMyCard'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_me, "field 'ivMe' and method 'service'");
    target.ivMe = Utils.castView(view, R.id.iv_me, "field 'ivMe'", ImageView.class);
    ivMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterFragment target = this.target;
    // A second call finds target already null and throws, so each bind allows exactly one unbind,
    // which onDestroyView performs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields makes MasterFragment.setData and updateTvMyCard skip their
    // work once the view is destroyed.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNameAuth = null;
    target.tvMyHouse = null;
    target.tvQuestion = null;
    target.tvVersion = null;
    target.tvFeed = null;
    target.tvAbout = null;
    target.tvTel = null;
    target.spaceTel = null;
    target.clMasterTopBar = null;
    target.ivSetting = null;
    target.ivAvatarBackground = null;
    target.llAvatar = null;
    target.stMyCard = null;
    target.tvMyCard = null;
    target.scrollView = null;
    target.ivMe = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    tvNameAuthView.setOnClickListener(null);
    tvNameAuthView = null;
    tvMyHouseView.setOnClickListener(null);
    tvMyHouseView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvFeedView.setOnClickListener(null);
    tvFeedView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvTelView.setOnClickListener(null);
    tvTelView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    stMyCardView.setOnClickListener(null);
    stMyCardView = null;
    ivMeView.setOnClickListener(null);
    ivMeView = null;
  }
}
