/*
 * Shows two fixed tabs, a posts list and a feedback list, in a pager with a design TabLayout.
 * initUi builds both fragments, binds the adapter and the tabs, sets the title and a right-hand
 * text action, and resets the stored say count to zero. The right-hand action opens the add screen
 * by its route path, and the remaining lifecycle hooks are empty.
 */
package com.peldavik.hmfsocial.module.property;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/say")
public class PartySayActivity extends BaseTopBarActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> list;
    private MyAdapter adapter;
    /**
     * Titles pair with fragments by index: 0 with AllSayFragment and 1 with FeedBackFragment, so
     * adding a tab needs an entry in both this array and list.
     */
    private String[] titles = {"我告诉党", "反馈池"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_party_say;
    }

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
            return titles[position];
        }
    }

    @Override
    protected void initUi() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        list = new ArrayList<>();
        list.add(new AllSayFragment());
        list.add(new FeedBackFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, which reads the
        // titles array.
        tabLayout.setupWithViewPager(viewPager);
        setTopBarTitle(R.string.title_activity_party_say);
        setRightText("我要说");
        PreferenceUtils.getInstance(this).setPropertySayAmount(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {
        // This path matches the route declared on PartySayAddActivity.
        start("/party/say/add");
    }
}
