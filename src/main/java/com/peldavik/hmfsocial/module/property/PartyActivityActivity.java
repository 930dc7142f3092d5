/*
 * Screen that shows party-member activities in tabs. On setup it zeroes a stored activity count,
 * attaches a tags presenter and requests the tag list for the stored auth social id. When tags
 * arrive, an extra first tab is put in front, one AllActivityFragment is built per tab with its
 * own arguments, and the pager and tab strip are wired to them. A network error shows a retry view
 * that repeats the same request, and the presenter is detached on destroy.
 */
package com.peldavik.hmfsocial.module.property;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.property.bean.PartyTags;
import com.peldavik.hmfsocial.module.property.contract.PartyTagsContract;
import com.lzy.widget.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/activity")
public class PartyActivityActivity extends BaseTopBarActivity implements PartyTagsContract.View {


    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Created and attached in initUi; onDestroy detaches it and sets it back to null.
     */
    PartyTagsPresenter<PartyActivityActivity> mPresenter;
    /**
     * Holds the same entries in the same order as list, so index i names the fragment at index i.
     */
    private PartyTags.DataBean[] titles;
    private List<Fragment> list;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;
    private MyAdapter adapter;
    private PreferenceUtils spUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_party_news;
    }

    @Override
    protected void initUi() {
        spUtils = PreferenceUtils.getInstance(this);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        initLoadView(llAll);
        setTopBarTitle(R.string.title_activity_party_activity);
        spUtils.setPropertyActivityAmount(0);

        mPresenter = new PartyTagsPresenter<>();
        // Attach comes before getTags so the presenter's callbacks have a view to report to.
        mPresenter.onAttach(this);
        mPresenter.getTags(spUtils.getAuthSocialId(), "PARTY_MEMBER_ACTIVITY");
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {
        showNetWorkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends exactly the first request again, with the same id and tag type.
                mPresenter.getTags(spUtils.getAuthSocialId(), "PARTY_MEMBER_ACTIVITY");
            }
        });
    }

    @Override
    public void setTags(PartyTags partyTags) {
        restore();
        if (partyTags != null && partyTags.getData() != null) {
            // The new entry goes into the response's own list at index 0, so every server tag
            // moves up one. Tags [A, B] give three tabs: the added one, then A, then B.
            partyTags.getData().add(0, new PartyTags.DataBean("", "全部"));
            titles = partyTags.getData().toArray(new PartyTags.DataBean[partyTags.getData().size()]);
            list = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                // Tab 0 gets a null messageTag and imageMax 3; every other tab gets its tag id as
                // text and imageMax 0.
                bundle.putString("messageTag", i == 0 ? null : String.valueOf(titles[i].getId()));
                bundle.putInt("imageMax", i == 0 ? 3 : 0);
                AllActivityFragment allActivityFragment = new AllActivityFragment();
                allActivityFragment.setArguments(bundle);
                list.add(allActivityFragment);
            }
            // The adapter is made only after titles and list are filled, because its methods read
            // both directly.
            adapter = new MyAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // The tab strip must be given the pager after the adapter is set, so it can read the
            // page count and titles.
            tabLayout.setViewPager(viewPager);
        } else {
            // Only a null response or null list reaches here. An empty list still shows the single
            // added tab.
            showEmptyView();
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initUi created the presenter.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    /**
     * Pager adapter over list and titles; getCount and getItem read list, getPageTitle reads
     * titles at the same position.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position].getName();
        }
    }
}
