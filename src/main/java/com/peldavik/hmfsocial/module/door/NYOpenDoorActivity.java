/*
 * Hosts two door-opening pages, one-key and password, in a pager with tabs, and gates face-info
 * setup behind runtime permissions. initUi builds the pager, and initData requests location access
 * on Android 6.0 and later. The top bar's right icon opens face setup directly when storage and
 * camera are already granted. Otherwise it requests them, and onRequestPermissionsResult continues
 * to face setup once both are granted. The activity is reachable through the ARouter path on its
 * annotation.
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
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/door/nyOpenDoor")
public class NYOpenDoorActivity extends BaseTopBarActivity {

    /**
     * Both views are filled by NYOpenDoorActivity_ViewBinding and must exist in
     * activity_open_door.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_open_door)
    DisableScrollViewPager vpOpenDoor;

    /**
     * Separate request codes let onRequestPermissionsResult tell the location prompt from the
     * camera prompt.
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
        // Titles are indexed in step with the fragments list, so position 0 is one-key opening and
        // position 1 is password opening.
        String[] titles = {"一键开门", "密码开门"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OneKeyOpenDoorFragment());
        fragments.add(new PasswordOpenDoorFragment());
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
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        vpOpenDoor.setOffscreenPageLimit(2);
        // This runs after setAdapter so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(vpOpenDoor);

    }

    @Override
    protected void initData() {
        //6.0以上存在动态权限问题,需要动态加载
        boolean phoneLocationFine;
        boolean phoneLocationCoarse;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneLocationFine = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            phoneLocationCoarse = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // If either location permission is missing, both are requested together.
            if (!phoneLocationFine || !phoneLocationCoarse) {
                requestPermissionsSafely(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_PERMISSION);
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
        boolean externalStorage = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean camera = hasPermission(Manifest.permission.CAMERA);
        // If either permission is missing, both are requested, and face setup waits for the result
        // callback.
        if (!externalStorage || !camera) {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            start("/door/setFaceInfo");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follow the order of the request, so index 0 is coarse location, the first
        // entry requested in initData.
        if ((requestCode == REQUEST_CODE_PERMISSION )&& grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            showToast("您拒绝了权限,无法使用蓝牙开门");
        }
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // Both entries must be granted. Fewer than two results, as when the request is
            // interrupted and returns empty, counts as a denial.
            if (grantResults.length < 2 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                showToast("拍照权限被拒绝,请前往设置中打开");
            } else {
                start("/door/setFaceInfo");
            }
        }
    }

    @Override
    public void networkError() {

    }
}
