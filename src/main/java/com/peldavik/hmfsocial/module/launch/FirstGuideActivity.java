/*
 * Shows a first-launch guide. A ViewPager pages through three full-screen images, a red dot slides
 * along a row of dots in step with the swipe, and the login button appears only on the last page.
 * The spacing between dots is measured once after the first layout pass and then scaled by the
 * scroll position. Tapping the button clears the first-boot flag, routes to login and closes this
 * activity, so SplashActivity skips the guide on later starts.
 */
package com.peldavik.hmfsocial.module.launch;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/launch/guide")
public class FirstGuideActivity extends BaseActivity {

    @BindView(R.id.vp_first_guide)
    ViewPager vp_first_guide;
    @BindView(R.id.btn_go_login)
    SuperButton btnGoLogin;
    @BindView(R.id.ll_dot_group)
    LinearLayout llDotGroup;
    @BindView(R.id.view_red_dot)
    View viewRedDot;

    /**
     * 引导页中的图片资源id
     */
    private static int[] mImageIds = {
            R.mipmap.ic_guide_first,
            R.mipmap.ic_guide_second,
            R.mipmap.ic_guide_third,
    };

    /**
     * 引导页中图片的对象集合
     */
    private List<ImageView> mImageList;

    /**
     * 定义第一个点的左边距与第二个点的左边距的差值
     */
    private int mDotDistance;

    private boolean isRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_first_guide;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        //初始化图片集合
        mImageList = new ArrayList<>();
        // Each resource id becomes one ImageView, with the image set as its background so it
        // stretches to fill the page. The order of this list is the page order.
        for (int i = 0; i < mImageIds.length; i++) {
            ImageView image = new ImageView(this);
            image.setBackgroundResource(mImageIds[i]);
            mImageList.add(image);
        }

        /**
         * 给线性布局上的点添加测量监听（为了获得线性布局上的点之间的边距）
         */
        llDotGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //防止被多次调用，保证只执行一次，获取布局完毕之后，移除监听的方法
                llDotGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // This is the gap between the left edges of the first two dots, for example 40
                // when they sit at 0 and 40. The dot group needs at least two children. Until this
                // listener runs the distance is 0, so the red dot does not move.
                mDotDistance = llDotGroup.getChildAt(1).getLeft() - llDotGroup.getChildAt(0).getLeft();
            }
        });

        // The adapter reads mImageList, so the list has to be filled before this line.
        vp_first_guide.setAdapter(new GuideAdapter());
        vp_first_guide.setOnPageChangeListener(new GuidePageChangeListener());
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

    /**
     * ButterKnife's view binding routes taps on btn_go_login here, and this method only delegates
     * to goLogin.
     */
    @OnClick(R.id.btn_go_login)
    public void goToLogin(View view) {
        goLogin();
    }

    public void goLogin() {
        // The first-boot flag is cleared before leaving, so SplashActivity.jump sends the user
        // past the guide next time.
        PreferenceUtils.getInstance(getApplicationContext()).setFirstBoot(false);
        start("/launch/login");
        // finish removes the guide from the back stack, so pressing Back on the login screen does
        // not return here.
        finish();
    }

    /**
     * The pages are the prebuilt ImageViews themselves. instantiateItem adds the view at the given
     * position and returns it as the page key, isViewFromObject matches that key by identity, and
     * destroyItem removes the view again. Views are reattached, never recreated.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageList.get(position));
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            /**
             * position ：当前页的位置
             * positionOffset：当前页面偏移的百分比
             * positionOffsetPixels ：当前页面偏移的像素位置
             * 根据页面偏移的百分比修改小红点与第一个点之间的距离，从而来实现小红点的移动
             */
            int leftMargin = (int) (mDotDistance * (position + positionOffset));

            //修改小红点的坐标
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedDot.getLayoutParams();
            // Example with mDotDistance 40: halfway from page 0 to page 1 (position 0, offset 0.5)
            // gives 20, and resting on page 2 gives 80. The cast above requires the red dot's
            // parent to be a RelativeLayout.
            params.leftMargin = leftMargin;

            // Setting the params back triggers a new layout, which is what makes the margin change
            // visible.
            viewRedDot.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // The last index is length - 1, which is 2 for three images. INVISIBLE rather than
            // GONE keeps the button's space, so the layout does not shift between pages.
            if (position == mImageIds.length - 1) {
                btnGoLogin.setVisibility(View.VISIBLE);
            } else {
                btnGoLogin.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
