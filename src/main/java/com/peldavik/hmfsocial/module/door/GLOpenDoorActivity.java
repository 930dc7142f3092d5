/*
 * Builds the phone door-opening screen: a tab bar over a pager with three pages, for QR code,
 * Bluetooth and shake. initUi asks for location permissions on Android 6.0 and above, fills the
 * pager, links it to the tabs and sets a static flag on the shake fragment class whenever the
 * selected page changes. Tapping the top bar's right image opens the face-info route once storage
 * and camera permissions are held; otherwise it requests them, and onRequestPermissionsResult
 * either opens the route or shows a toast. That handler also shows a toast when the location
 * request is denied.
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
 * ARouter path that other code uses to open this screen.
 */
@Route(path = "/door/glOpenDoor")
public class GLOpenDoorActivity extends BaseTopBarActivity{

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;
    /**
     * The two request codes let onRequestPermissionsResult tell the location prompt (111) from the
     * storage and camera prompt (112).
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
        // The right image set here is the tap target handled by onRightCLick.
        setTopBarTitle("手机开门");
        setRightImg(R.mipmap.ic_face_recognition);
        // Location permissions are requested only on Android 6.0 and above; the pager, tabs and
        // shake flag are set up on every version.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either location permission is missing, both are requested together.
            boolean hasFineLocation = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasCoarseLocation = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!hasFineLocation || !hasCoarseLocation) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissionsSafely(permissions, REQUEST_CODE_PERMISSION);
            }
        }


            // Titles are matched to fragments by index, because getPageTitle reads
            // titles[position]; a fourth fragment without a fourth title would throw
            // ArrayIndexOutOfBoundsException.
            final String[] titles = {"二维码开门", "蓝牙开门", "摇一摇"};
            final List<Fragment> fragments = new ArrayList<>();
            fragments.add(new GLQRCodeOpenDoorFragment());
            fragments.add(new GLBluetoothOpenDoorFragment());
            fragments.add(new GLShakeAShakeOpenDoorFragment());
            // The adapter does not create new fragments: getItem returns the instances already
            // held in the list.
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
            // With three pages, a limit of 3 keeps every page alive once it has been created, so
            // switching tabs does not recreate the fragments.
            vpOpenDoor.setOffscreenPageLimit(3);
            // The tabs are built from the adapter's getPageTitle values, in page order.
            tabLayout.setupWithViewPager(vpOpenDoor);
            GLShakeAShakeOpenDoorFragment gLShakeAShakeOpenDoorFragment = (GLShakeAShakeOpenDoorFragment) fragments.get(2);
            // isShake is static, so it is set on the class, and the local instance above does not
            // affect it. The pager starts on page 0, so the flag starts as true.
            GLShakeAShakeOpenDoorFragment.isShake = true;
            vpOpenDoor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting index 2, the shake page, sets the flag to false, and any other
                    // page sets it to true. The fragment lookups in both branches do not change
                    // the result.
                    if (position == 2) {
                        GLShakeAShakeOpenDoorFragment shakeFragment = (GLShakeAShakeOpenDoorFragment) fragments.get(2);
                        GLShakeAShakeOpenDoorFragment.isShake = false;
                    } else {
                        GLShakeAShakeOpenDoorFragment shakeFragment = (GLShakeAShakeOpenDoorFragment) fragments.get(2);
                        GLShakeAShakeOpenDoorFragment.isShake = true;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
    }

    @Override
    protected void initData() {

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
        // Both permissions are needed. If either is missing, both are requested, and
        // onRequestPermissionsResult opens the route after they are granted.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(Manifest.permission.CAMERA)) {
            start("/door/setFaceInfo");
        } else {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            requestPermissionsSafely(permissions, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only index 0 is checked, which is COARSE location given the order in initUi.
        if(requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {//用户拒绝了定位权限
            showToast("您拒绝了权限,无法使用蓝牙开门");
        }
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // Results come in the order requested, storage then camera, and both must be present
            // and not denied. An empty result, such as from a cancelled prompt, leads to the
            // toast.
            if (grantResults.length > 1 && grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
                start("/door/setFaceInfo");
            } else {
                showToast("拍照权限被拒绝,请前往设置中打开");
            }
        }
    }
}
