/*
 * Hosts the phone door-opening screen: a tab bar over a pager holding four fragments for one-key,
 * password, Bluetooth and shake opening. It toggles the shake fragment's isShake flag as pages
 * change and asks for location permission on Android 6.0 and above. The top-bar right button goes
 * to the face-info route once storage and camera permission are both granted, and requests them
 * first when either is missing.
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
 * 开门页
 */

@Route(path = "/door/openDoor")
public class OpenDoorActivity extends BaseTopBarActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_door;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("手机开门");
        setRightImg(R.mipmap.ic_face_recognition);

        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{
                "一键开门",
                "密码开门",
                "蓝牙开门",
                "摇一摇"
        };

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OneKeyOpenDoorFragment());
        fragments.add(new PasswordOpenDoorFragment());
        fragments.add(new BluetoothOpenDoorFragment());
        fragments.add(new ShakeAShakeOpenDoorFragment());

        // Returns the prebuilt instances instead of creating pages on demand, so the fragments
        // list and the pager share the same objects.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        };
        vpOpenDoor.setAdapter(mAdapter);
        // With four pages, a limit of 4 keeps every page's view alive, so switching tabs does not
        // rebuild them.
        vpOpenDoor.setOffscreenPageLimit(4); //ViewPager预加载页面
        tabLayout.setupWithViewPager(vpOpenDoor);
        // Index 3 must hold the ShakeAShakeOpenDoorFragment or this cast fails; isShake starts
        // true because the first tab is the one selected.
        final ShakeAShakeOpenDoorFragment f = (ShakeAShakeOpenDoorFragment) fragments.get(3);
        f.isShake = true;
        vpOpenDoor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // isShake is false only while the shake tab at index 3 is selected, and true on
                // every other tab.
                if (position == 3) {
                    ShakeAShakeOpenDoorFragment f = (ShakeAShakeOpenDoorFragment) fragments.get(3);
                    f.isShake = false;
                } else {
                    ShakeAShakeOpenDoorFragment f = (ShakeAShakeOpenDoorFragment) fragments.get(3);
                    f.isShake = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        //6.0以上需要请求定位权限，否则无法扫描蓝牙
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasFineLocation = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasCoarseLocation = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both location permissions are requested if either one is missing.
            if (!hasFineLocation || !hasCoarseLocation) {
                requestPermissionsSafely(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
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
    public void networkError() {

    }

    /**
     * Request codes that onRequestPermissionsResult uses to tell the location request apart from
     * the storage-and-camera request.
     */
    private final int REQUEST_CODE_PERMISSION = 111, REQUEST_CODE_CAMERA_PERMISSION = 112;

    @Override
    protected void onRightCLick(View view) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            start("/door/setFaceInfo");
        } else {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results, as when a request is interrupted, are ignored.
        if (grantResults == null || grantResults.length == 0) return;

        // Only the first result is checked, which is ACCESS_COARSE_LOCATION given the order of the
        // request in initData.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showToast("您拒绝了权限,无法使用蓝牙开门");
        }

        // Opens the face-info route only when both storage and camera were granted; fewer than two
        // results does nothing.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                showToast("拍照权限被拒绝,请前往设置中打开");
            } else {
                start("/door/setFaceInfo");
            }
        }
    }
}
