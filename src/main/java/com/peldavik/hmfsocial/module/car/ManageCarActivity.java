/*
 * Screen with two swipeable tabs, "my vehicles" and "visitor vehicles", each backed by its own
 * list fragment. It records which tab is selected. The top bar's right button opens the
 * add-vehicle route and passes that tab index along, so the add screen knows which kind of vehicle
 * to create.
 */
package com.peldavik.hmfsocial.module.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

import java.util.ArrayList;

/**
 * 车辆管理
 */
@Route(path = "/car/manage")
public class ManageCarActivity extends BaseTopBarActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_manage_car)
    TabLayout tabManageCar;
    @BindView(R.id.vp_manage_car)
    DisableScrollViewPager vpManageCar;

    private ArrayList<Fragment> fragments;

    /**
     * Index of the selected tab: 0 for "my vehicles" and 1 for "visitor vehicles". It starts at 0
     * to match the tab that is shown first.
     */
    private int manageCarType = 0;

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manage_car;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("车辆管理");
        setRightImg(R.drawable.ic_repair_add);

        // The number of titles sets the page count, so it must stay equal to the size of fragments
        // or getItem will go out of range.
        String[] titles = new String[]{
                "我的车辆",
                "访客车辆",
        };
        fragments = new ArrayList<>();
        fragments.add(new MasterCarFragment());
        fragments.add(new VisitorCarFragment());

        vpManageCar.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // A limit of 2 covers both pages, so switching tabs does not destroy and rebuild either
        // fragment's view.
        vpManageCar.setOffscreenPageLimit(2);
        tabManageCar.setupWithViewPager(vpManageCar);
        // The listener is added after setupWithViewPager, which keeps manageCarType in step with
        // later tab taps.
        tabManageCar.addOnTabSelectedListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onRightCLick(View view) {
        // 添加
        Bundle bundle = new Bundle();
        // For example, tapping the visitor tab and then the add button sends manageCarType 1 to
        // "/car/add".
        bundle.putInt("manageCarType", manageCarType);
        start("/car/add", bundle);
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void networkDisconnected() {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 选中
        manageCarType = tab.getPosition();
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 没选中
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
