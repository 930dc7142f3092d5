/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, opening at a chosen
 * index. initUi reads the "pics" list and "position" extra, gives the ViewPager an adapter that
 * builds one PicViewFragment per URL, and keeps the top bar title as a "current/total" counter.
 * The route path lets other screens open it by path.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;

import java.util.ArrayList;

@Route(path = "/repair/picView")
public class PicViewActivity extends BaseTopBarActivity {

    @BindView(R.id.vp_pic)
    ViewPager vpPic;

    private ArrayList<String> pics;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pic_view;
    }

    @Override
    protected void initUi() {
        super.initUi();
        // getStringArrayListExtra returns null when the extra is absent, and the adapter and title
        // both call pics.size(), so callers must always pass "pics".
        pics = getIntent().getStringArrayListExtra("pics");
        int pos = getIntent().getIntExtra("position", 0);
        // The state adapter destroys off-screen fragments and keeps only their saved state, so
        // memory stays bounded for long lists.
        vpPic.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                return PicViewFragment.newInstance(pics.get(position));
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        });
        vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTopBarTitle((position + 1) + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPic.setCurrentItem(pos);
        // Set directly because setCurrentItem(0) on a fresh pager may not fire onPageSelected.
        // With pos 2 and five pics, the title reads "3/5".
        setTopBarTitle((pos + 1) + "/" + pics.size());
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onRightCLick(View v) {

    }
}
