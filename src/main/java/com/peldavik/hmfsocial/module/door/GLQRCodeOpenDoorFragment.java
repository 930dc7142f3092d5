/*
 * Shows a door QR code that is valid for a limited time, and fetches the user's door devices.
 * initUi attaches a MyDevicePresenter, draws a code and asks the presenter for devices using IDs
 * read from preferences; the presenter answers through showDevice, which stores the list on App.
 * showQRCode builds the code from the building and room with a 300-second validity window.
 * getQRCode renders it to a JPEG file on a background thread and then loads that file into the
 * image on the UI thread. A new code is drawn each time the page becomes visible and each time the
 * button is tapped.
 */
package com.peldavik.hmfsocial.module.door;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.contract.MyDeviceContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.QRCodeUtil;
import com.smarthome.bleself.sdk.BluetoothApiAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GLQRCodeOpenDoorFragment extends BaseLazyFragment implements MyDeviceContract.View {

    @BindView(R.id.btn_change_psw)
    SuperButton btnChangePsw;
    @BindView(R.id.iv_qr_code)
    ImageView iv_img;
    private MyDevicePresenter<GLQRCodeOpenDoorFragment> mPresenter;
    private List<MasterDoor.DataBean> devices;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gl_qrcode_open_door;
    }

    @Override
    protected void initUi() {
        // The presenter is attached before getMyDevice is called, so the reply can reach this view
        // through showDevice.
        mPresenter = new MyDevicePresenter<>();
        mPresenter.onAttach(this);
        showQRCode();
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getContext());
        mPresenter.getMyDevice(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), preferenceUtils.getSocialMemberId());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadingData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(getContext() == null){//当前Fragment没有绑定到Activity中
                return;
            }
            // Each time the page becomes visible, a new code with a new validity window is
            // generated.
            showQRCode();
        }
    }

    /**
     * 显示二维码
     */
    public void showQRCode() {

        // The building and room values are joined into one string, and a code is made only when
        // HMFUtils.isEmpty reports that string as non-empty.
        String userRoom = PreferenceUtils.getInstance(getContext()).getSocialBuilding()
                + PreferenceUtils.getInstance(getContext()).getRoomId();
        if(HMFUtils.isEmpty(userRoom)){
            showToast("生成二维码失败");
        }else {
            // Times are Unix seconds with a 300-second window; for example, validFrom
            // 1,700,000,000 gives validUntil 1,700,000,300.
            long validFrom = System.currentTimeMillis() / 1000;
            long validUntil = System.currentTimeMillis() / 1000 + 300;
            // "0" is appended to the building-and-room string before it is passed to the SDK.
            String code = BluetoothApiAction.bluetoothActionQRCodeCreate(userRoom + "0", validFrom, validUntil);
            // Each call writes a new file under the HMFUtils file root, named with the current
            // milliseconds.
            String filePath = HMFUtils.getFileRoot(getContext()) + File.separator
                    + "qr_" + System.currentTimeMillis() + ".jpg";
            getQRCode(code, filePath);
        }
    }

    public void getQRCode(final String code, final String filePath){
        new Thread(new Runnable() {
            @Override
            public void run(){
                    // The image is square, with a side of the screen width minus 100 px; for
                    // example, a 1080-px screen gives 980.
                    boolean issuccess = QRCodeUtil.createQRImage(code, UiTools.getScreenWidth(getContext())-100, UiTools.getScreenWidth(getContext())-100, null, filePath);
                // The fragment may have been detached while the image was generated
                Activity activity = getActivity();
                if (issuccess && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is read back from the file just written, on the UI
                            // thread.
                            iv_img.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick(R.id.btn_change_psw)
    public void change(View view){
        showQRCode();
    }

    @Override
    public void showDevice(MasterDoor masterDoor) {
        // The App's door list is cleared first, so a null or empty response leaves it null.
        App.getInstance().setOnLineDoors(null);
        if (!AndroidUtils.checkNull(masterDoor) && !AndroidUtils.checkListNull(masterDoor.getData())) {
            final List<MasterDoor.DataBean> dataBeans = masterDoor.getData();
            final List<MasterDoor.DataBean> listOffline = new ArrayList<>();
            for (int i = dataBeans.size() - 1; i >= 0; i--) {
                if(AndroidUtils.checkNotNull(listOffline) && dataBeans.get(i).getStatus().equals("OFFLINE")){
                }
            }
            // All returned doors are copied in their original order into the new list, and that
            // list is what App stores.
            for (int i = 0; i < dataBeans.size(); i++) {
                listOffline.add(dataBeans.get(i));
            }
            App.getInstance().setOnLineDoors(listOffline);
            if (listOffline.size() > 0) {
            }
        }
    }

    @Override
    public void openComplete(int status, boolean isSuccess) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and then nulling the presenter means it no longer holds a reference to this
        // fragment.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
