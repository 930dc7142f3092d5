/*
 * Hosts the complaint list screen as two tabs over a pager: an UnDisposedFragment page and a
 * DisposedFragment page. Both are built once in initUi and titled from a parallel array. The top
 * bar's right icon opens the route "/advice/advice".
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/master/complaint/proposal")
public class ComplaintProposalMainActivity extends BaseTopBarActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_complaint_proposal)
    DisableScrollViewPager vpComplaintProposal;

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("投诉建议");
        setRightImg(R.mipmap.icon_proposal);
        // Titles use the same positions as the fragments list, so both must keep the same order
        // and length.
        final String[] titles = {"未处置", "已处置"};
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new UnDisposedFragment());
        fragments.add(new DisposedFragment());
        // The adapter returns the prebuilt instances instead of creating new ones on each call.
        vpComplaintProposal.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 2 keeps both pages alive while either is shown, so switching tabs does not
        // rebuild them.
        vpComplaintProposal.setOffscreenPageLimit(2);
        // The tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(vpComplaintProposal);
    }

    @Override
    protected void onRightCLick(View v) {
        start("/advice/advice");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_proposal;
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

    }
}
