/*
 * Shows the user's posts in four tabbed fragments over a pager: posted, favourited, liked and
 * replied. initUi builds the fragments, the pager adapter and the tab wiring. initData reads a
 * stored count from preferences into the tv_my_card badge. Selecting the reply tab clears that
 * count in preferences and hides the badge, so the next initData also hides it.
 */
package com.peldavik.hmfsocial.module.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/*
   我的帖子（我发表的、收藏、点赞我的、回复我的）
 */
@Route(path = "/master/card")
public class MyCardActivity extends BaseTopBarActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    DisableScrollViewPager vp;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;

    private List<Fragment> mFragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("我的帖子");
        // Titles are looked up by pager position, so they must stay in the same order as
        // mFragments.
        String[] mTitles = new String[]{"我发表的", "收藏", "点赞我的", "回复我的"};
        mFragments = new ArrayList<>();
        mFragments.add(new MyForumFragment());//我发表的
        mFragments.add(new MyCollectionFragment());//收藏
        mFragments.add(new MyPraiseFragment());//点赞我的
        mFragments.add(new MyCommentFragment());//回复我的
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

        });
        // With four pages, a limit of 4 keeps every other page alive, so no fragment is torn down
        // while switching tabs.
        vp.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(vp);
        // This listener handles only the badge; switching pages from the tabs comes from
        // setupWithViewPager.
        tabLayout.setOnTabSelectedListener(mTabOnClickListener);

    }

    @Override
    public void networkError() {


    }

    @Override
    protected void networkDisconnected() {


    }

    @Override
    protected void initData() {


        // Zero hides the badge; any other value is shown as text, so 3 becomes "3".
        if (PreferenceUtils.getInstance(this).getMyCardAmount() == 0) {
            tvMyCard.setVisibility(View.GONE);
        } else {
            tvMyCard.setText(String.valueOf(PreferenceUtils.getInstance(this).getMyCardAmount()));
        }


    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onRightCLick(View v) {
    }


    private TabLayout.OnTabSelectedListener mTabOnClickListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Matches by title text, so this string must equal the fourth entry of mTitles
            // exactly.
            if (tab.getText().equals("回复我的")) {
                // Storing 0 makes later visits hide the badge in initData too.
                PreferenceUtils.getInstance(getApplicationContext()).setMyCardAmount(0);
                tvMyCard.setVisibility(View.GONE);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
