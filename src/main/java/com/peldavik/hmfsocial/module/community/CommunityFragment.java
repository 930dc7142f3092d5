/*
 * Hosts the community screen: a top bar whose top margin is set to the status bar height, and a
 * tab strip linked to a pager of three child fragments (notice, forum, vote). initUi builds the
 * pager and the tabs. onTabSelected then shows the right-hand add icon only on the forum tab.
 * Tapping that icon opens the "/forum/add" route if the stored preference says the user is
 * authenticated, and shows an AuthDialog if not.
 */
package com.peldavik.hmfsocial.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;
import com.peldavik.hmfsocial.module.home.AuthDialog;

import java.util.ArrayList;

/**
 * 业主社区
 */

public class CommunityFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tab_community)
    TabLayout tab_community;
    @BindView(R.id.vp_community)
    DisableScrollViewPager vp_community;
    @BindView(R.id.cl_top_bar)
    ConstraintLayout clTopBar;
    /**
     * Filled in initUi in the same order as the tab titles; the adapter's getItem indexes straight
     * into it, so its size must match tab.length.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initUi() {
        //给状态栏父布局设置顶部边距等于状态栏高度
        clTopBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on the first global layout pass only; the cast requires clTopBar's
                // parent to give it margin layout params.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) clTopBar.getLayoutParams();
                marginLayoutParams.topMargin = UiTools.getStatusBarHeight(getActivity());
                clTopBar.setLayoutParams(marginLayoutParams);
                // setLayoutParams asks for a new layout pass, so without removing the listener
                // here the margin would be reapplied on every later layout.
                clTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The page count and the titles both come from this array: getCount returns 3, and each
        // index 0 to 2 maps to the fragment at the same index in fragments.
        final String[] tab = {"社区公告", "社区论坛", "社区投票"};
        fragments = new ArrayList<>();
        fragments.add(new CommunityNoticeFragment());
        fragments.add(new CommunityForumFragment());
        fragments.add(new CommunityVoteFragment());
        vp_community.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Hands back the instance built in initUi rather than creating one, so each
                // position always gets the same fragment object.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tab[position];
            }
        });

        // With three pages and a limit of 3, every page stays alive once created, so switching
        // tabs doesn't rebuild the notice, forum or vote page.
        vp_community.setOffscreenPageLimit(3);
        // setupWithViewPager builds one tab per page from getPageTitle; this fragment is then
        // added as an extra listener so the top-bar icon follows the selected tab.
        tab_community.setupWithViewPager(vp_community);
        tab_community.addOnTabSelectedListener(this);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Index 1 is the forum page, the second entry in fragments; elsewhere the icon is made
        // INVISIBLE rather than GONE, so the bar keeps its layout.
        if (tab.getPosition() == 1) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.ic_repair_add);
        } else {
            ivRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        //未认证则弹出认证框
        boolean isAuth = PreferenceUtils.getInstance(getActivity()).isAuth();
        // Only authenticated users reach the forum add route; everyone else gets the auth dialog,
        // shown through the parent fragment manager under the tag "dialog".
        if (isAuth) {
            start("/forum/add");
        } else {
            AuthDialog dialog = AuthDialog.newInstance();
            dialog.show(getFragmentManager(),"dialog");
        }
    }
}
