/*
 * Hosts the phone door-opening screen: a top bar with a right image button, and a
 * DisableScrollViewPager holding one one-key open-door page with its tab strip hidden. initUi
 * wires the pager and tabs. initData asks for coarse and fine location on Android 6.0 and later.
 * The right button opens the face-info route when storage and camera are both granted, and
 * otherwise requests them. onRequestPermissionsResult tells the two prompts apart by request code
 * and resumes that route once both are granted.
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
 * Registers this screen under a string path with the ARouter library, so it is opened by path in
 * the same way start("/door/setFaceInfo") is used below.
 */
@Route(path = "/door/dhOpenDoor")
public class DHOpenDoorActivity extends BaseTopBarActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;
    /**
     * Both request codes are matched in onRequestPermissionsResult to tell which prompt a result
     * belongs to, so the two values must stay different.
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
        // With a single page the tab strip is hidden, but it is still bound to the pager below and
        // takes its title from getPageTitle.
        tabLayout.setVisibility(View.GONE);
        // titles and fragments are parallel lists: getItem and getPageTitle read them by the same
        // position, so index i of one must match index i of the other.
        final String[] titles = {"一键开门"};
        final List<Fragment> fragments = new ArrayList<>();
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
        // setupWithViewPager builds tabs from the adapter, so it must run after setAdapter.
        tabLayout.setupWithViewPager(vpOpenDoor);
        // Every callback is empty, so page changes trigger nothing.
        vpOpenDoor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

        // Runtime permission prompts exist only from API 23 (M). Below that, the check is skipped
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasFineLocationPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasCoarseLocationPermission = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // If either location permission is missing, both are requested together under
            // REQUEST_CODE_PERMISSION.
            if (!hasFineLocationPermission || !hasCoarseLocationPermission) {
                requestPermissionsSafely(new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void networkDisconnected() {
    }

    @Override
    protected void onRightCLick(View v) {
        // Both permissions must be held to go straight to face info. If either is missing, both
        // are requested, and onRequestPermissionsResult continues the flow.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            start("/door/setFaceInfo");
        } else {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, which is coarse location in the order initData
        // requests it. A denial shows a toast, and a grant does nothing further here.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("您拒绝了权限,无法使用蓝牙开门");
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // At least two results are required and neither may be denied. For example, [GRANTED,
            // DENIED] or an empty array both fall through to the toast.
            if (grantResults.length > 1 && grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
                start("/door/setFaceInfo");
            } else {
                showToast("拍照权限被拒绝,请前往设置中打开");
            }
        }
    }

}
