/*
 * Tabbed screen for party showcase posts. initUi resets a stored property-show amount to 0,
 * attaches a PartyTagsPresenter and requests the tags of type "INNER_PARTY_PUBLICITY". setTags
 * receives them, puts an "all" tab in front, and creates one AllShowFragment per tab. Each
 * fragment gets a messageTag and imageMax argument, and the list feeds a pager adapter shared by
 * the ViewPager and tab strip. A network error shows a retry view that repeats the tag request.
 * The presenter is detached and dropped in onDestroy.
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

/**
 * 党建风采
 */
@Route(path = "/party/show")
public class PartyShowActivity extends BaseTopBarActivity implements PartyTagsContract.View {


    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Assigned in initUi and nulled in onDestroy. The retry listener reads it, so it is only valid
     * between those two calls.
     */
    PartyTagsPresenter<PartyShowActivity> mPresenter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;
    /**
     * titles and list are parallel: index i of titles is the name of the page held at index i of
     * list.
     */
    private PartyTags.DataBean[] titles;
    private List<Fragment> list;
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
        setTopBarTitle(R.string.title_activity_party_show);

        // The stored amount is reset to 0 every time this screen's UI is initialised.
        spUtils.setPropertyShowAmount(0);
        mPresenter = new PartyTagsPresenter<>();
        mPresenter.onAttach(this);
        // The type string selects which tag category the presenter requests for the current social
        // id.
        mPresenter.getTags(spUtils.getAuthSocialId(), "INNER_PARTY_PUBLICITY");

    }

    @Override
    protected void onRightCLick(View v) {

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
                // The retry repeats exactly the initial request, using the social id as it is now.
                mPresenter.getTags(spUtils.getAuthSocialId(), "INNER_PARTY_PUBLICITY");

            }
        });
    }

    @Override
    public void setTags(PartyTags partyTags) {
        // restore runs first so any loading or error state is cleared, whichever branch follows.
        restore();
        // Only a null bean or null list shows the empty view. An empty list still yields one "all"
        // tab.
        if (partyTags == null || partyTags.getData() == null) {
            showEmptyView();
            return;
        }
        // This modifies the returned list in place so the "all" tab sits at index 0. For example,
        // tags [A, B] become titles [all, A, B], giving three pages.
        partyTags.getData().add(0, new PartyTags.DataBean("", "全部"));
        titles = partyTags.getData().toArray(new PartyTags.DataBean[partyTags.getData().size()]);
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // The "all" tab sends an empty messageTag and imageMax 3. Every other tab sends its
            // own id and imageMax 0.
            bundle.putString("messageTag", i == 0 ? "" : String.valueOf(titles[i].getId()));
            bundle.putInt("imageMax", i == 0 ? 3 : 0);
            AllShowFragment allShowFragment1 = new AllShowFragment();
            allShowFragment1.setArguments(bundle);
            list.add(allShowFragment1);
        }
        // A new adapter is built on every call, replacing any adapter the pager already had.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initUi ran. Nulling afterwards makes the
        // presenter unreachable after detach.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    /**
     * Inner class that reads list and titles from the activity, so it is only valid once setTags
     * has filled both.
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
            // Safe indexing relies on titles having the same length as list, which setTags
            // guarantees by building both from the same array.
            return titles[position].getName();
        }
    }
}
