/*
 * Shows a tabbed pager of news lists, one tab per tag plus a leading catch-all tab. initUi resets
 * the stored news count, attaches a tags presenter and requests the tags of the
 * "PARTY_BUILDING_NEWS" category. When the tags arrive in setTags, one AllNewsFragment is built
 * per tab, with its filter and image limit passed as arguments, and the adapter is then bound to
 * the pager and the tab strip. The adapter reads the shared list and titles fields, so both must
 * be filled before it is created. A network error offers a retry that repeats the same request,
 * and onDestroy detaches the presenter.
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

@Route(path = "/party/news")
public class PartyNewsActivity extends BaseTopBarActivity implements PartyTagsContract.View {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;
    private List<Fragment> list;
    private MyAdapter adapter;
    /**
     * Tag beans in tab order, with index 0 holding the added catch-all entry; getPageTitle reads
     * from here by position, so it must stay parallel to list.
     */
    private PartyTags.DataBean[] titles;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    PartyTagsPresenter<PartyNewsActivity> mPresenter;
    private int mPosition;
    private PreferenceUtils spUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_party_news;
    }

    /**
     * Serves fragments and titles by position from the activity's list and titles fields; it is
     * only created after setTags has filled both, so the count and the titles stay aligned.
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

    @Override
    protected void initUi() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        initLoadView(llAll);
        setTopBarTitle(R.string.title_activity_party_news);
        spUtils = PreferenceUtils.getInstance(this);
        // Opening this screen clears the stored news count to zero before the tags are fetched.
        spUtils.setPropertyNewsAmount(0);
        mPresenter = new PartyTagsPresenter<>();
        mPresenter.onAttach(this);
        mPresenter.getTags(spUtils.getAuthSocialId(),"PARTY_BUILDING_NEWS");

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
    protected void onRightCLick(View view) {

    }

    @Override
    public void networkError() {
        showNetWorkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry sends the same social id and category as initUi, so it rebuilds the
                // same tabs.
                mPresenter.getTags(spUtils.getAuthSocialId(),"PARTY_BUILDING_NEWS");
            }
        });
    }

    @Override
    public void setTags(PartyTags partyTags) {
        restore();
        // A null response or a null data list shows the empty view; an empty but non-null list
        // still takes the else branch and yields only the catch-all tab.
        if (partyTags == null || partyTags.getData() == null) {
            showEmptyView();
        } else {
            // The entry is prepended to the response's own list, so every real tag shifts up by
            // one; for example, two tags give three tabs, with the tag at index 0 moving to index
            // 1.
            partyTags.getData().add(0, new PartyTags.DataBean("", "全部"));
            titles = partyTags.getData().toArray(new PartyTags.DataBean[partyTags.getData().size()]);
            list = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                // The first tab gets an empty messageTag and imageMax 3, while every other tab
                // filters by its tag id with imageMax 0.
                bundle.putString("messageTag", i == 0 ? "" : String.valueOf(titles[i].getId()));
                bundle.putInt("imageMax", i == 0 ? 3 : 0);
                AllNewsFragment allNewsFragment = new AllNewsFragment();
                allNewsFragment.setArguments(bundle);
                list.add(allNewsFragment);
            }
            adapter = new MyAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields, such as llAll, to this activity's content after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
