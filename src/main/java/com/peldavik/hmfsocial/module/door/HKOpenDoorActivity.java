/*
 * Hosts a phone-unlock screen with a single OneKeyOpenDoorFragment page in a ViewPager and the tab
 * strip hidden. On Android 6.0 and later, initData asks for both location permissions if either
 * one is missing. The top-bar right image leads to the face-information route once storage and
 * camera permissions are held. onRequestPermissionsResult handles both request codes: a location
 * refusal only shows a toast, while a camera grant goes on to the face-information route.
 */
package com.peldavik.hmfsocial.module.door;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 开门
 */
@Route(path = "/door/hkOpenDoor")
public class HKOpenDoorActivity extends BaseTopBarActivity {
    @BindView(R.id.tab_layout)
    TabLayout               tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;

    /**
     * These codes let onRequestPermissionsResult tell the location request apart from the storage
     * and camera request.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    private final int REQUEST_CODE_CAMERA_PERMISSION = 112;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_door;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("手机开门");
        setRightImg(R.mipmap.ic_face_recognition);
        // The tab strip is hidden because there is only one page, though it is still linked to the
        // pager below.
        tabLayout.setVisibility(View.GONE);
        final String[] titles = {"一键开门"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OneKeyOpenDoorFragment());

        vpOpenDoor.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        vpOpenDoor.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vpOpenDoor);
        vpOpenDoor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void initData() {
        // Below Android 6.0 there are no runtime permissions, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasFine = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasCoarse = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!hasFine || !hasCoarse) {
                requestPermissionsSafely(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
                return;
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {
        // Storage and camera must both be held already to go straight on; otherwise they are
        // requested and onRequestPermissionsResult continues.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            start("/door/setFaceInfo");
        } else {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {//蓝牙权限申请
            // Only the first result, the coarse location entry, decides the toast; an empty result
            // array, as when the request is cancelled, shows nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("您拒绝了权限,无法使用蓝牙开门");
            }

        }
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {//存储与相机权限申请
            // Needs two results with neither denied; an empty array from a cancelled request falls
            // into the else branch and shows the refusal toast.
            if (grantResults.length > 1 && grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
                start("/door/setFaceInfo");
            } else {
                showToast("拍照权限被拒绝,请前往设置中打开");
            }
        }

    }

    @Override
    public void networkError() {

    }
}
