/*
 * Shows the repair history as four pages in a pager linked to a tab layout: all requests, then
 * pending, handling and processed ones. Each page is a RepairStatusFragment built with a status
 * string. The top-bar icon opens the new-repair screen.
 */
package com.peldavik.hmfsocial.module.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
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

@Route(path = "/repair/repair")
public class RepairRecordActivity extends BaseTopBarActivity {

    @BindView(R.id.vp)
    DisableScrollViewPager vp;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.myEmptyLayoutId)
    LinearLayout myEmptyLayoutId;
    /**
     * The pager adapter reads pages from this list by position.
     */
    private List<Fragment> mFragments;

    private PreferenceUtils spUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_record;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("报修记录");
        setRightImg(R.drawable.ic_repair_add);
        // Titles are matched to pages by index, so this array and mFragments must keep the same
        // order.
        String[] titles = {"全部", "待处理", "处理中", "已处理"};
        mFragments = new ArrayList<>();
        // The first page gets an empty status string; the others get the codes PENDING, HANDLING
        // and PROCESSED.
        mFragments.add(RepairStatusFragment.newInstance(""));
        mFragments.add(RepairStatusFragment.newInstance("PENDING"));
        mFragments.add(RepairStatusFragment.newInstance("HANDLING"));
        mFragments.add(RepairStatusFragment.newInstance("PROCESSED"));

        // getItem returns the instances built above rather than creating new ones.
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
                return titles[position];
            }
        });
        // With a limit of 3 and four pages, every page stays alive from any position. For example,
        // from page 0 the pages 1 to 3 are kept.
        vp.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(vp);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void networkError() {

    }

    @Override
    protected void onRightCLick(View view) {
        // Opens the add-repair screen by its router path.
        start("/repair/add");
    }

}
