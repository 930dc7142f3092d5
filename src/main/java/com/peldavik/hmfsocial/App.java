/*
 * Serves as the application object: it starts third-party SDKs in a fixed order at launch and
 * keeps process-wide state for the rest of the app. A static self-reference set in onCreate lets
 * other code reach it through getInstance. It also holds the shared AudioPlayer, the current user,
 * door, notice and social-door data, and the captured image Uri. Its helpers wrap the push SDK's
 * alias, stop and resume calls. When the chat SDK reports that the account was signed in
 * elsewhere, it clears push and local state and opens a logout dialog.
 */
package com.peldavik.hmfsocial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.ViewTarget;
import com.ddclient.dongsdk.DongSDK;
import com.ddclient.dongsdk.DongSDKProxy;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.module.conversation.SocialMemberDetailActivity;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.utils.CrashHandler;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class App extends MultiDexApplication {

    /**
     * Passed as the app identifier to Bugly.init in initBugly.
     */
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 保存数据
     */
    Uri mImage;
    private SyncUserInfo syncUserInfo;
    /**
     * Null until onCreate runs, so getInstance returns null for code that runs before the
     * application is created.
     */
    private static App app;
    //社交开门
    private int socialBuildingId;
    private String room , supplier , address , socialName;
    private List<HomePageBean.DataBean.NoticesBean> mNotices;
    private List<MasterDoor.DataBean> mDoors;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that init steps and callbacks which call App.getInstance see this object.
        app = this;
        // Preferences are ready before anything else, since the chat listener reads the chat user
        // id through PreferenceUtils.
        PreferenceUtils.init(this);
        initBugly();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        ARouter.init(this);
        ApiManager.getInstance().initRetrofit(this);
        MobSDK.init(this); //shareSDK
        // initFace has an empty body, so this call does nothing.
        initFace();
        initializeAudioPlayer();
        initJPush();
        initRong();
        initCloudOpenSDKConfig();
    }

    /**
     * 初始化海康云眸 SDK
     */
    private void initCloudOpenSDKConfig() {
        // Debug logging is enabled before init; the result is only logged, so a failed init does
        // not stop startup.
        CloudOpenSDK.getInstance().setLogDebugMode(true).init(this, "YOUR_CLOUD_CLIENT_ID", "YOUR_CLOUD_CLIENT_SECRET", new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                Log.d("AppApplication","海康云眸 SDK初始化成功");
            }

            @Override
            public void onFailed(Exception e) {
                Log.d("AppApplication","海康云眸SDK初始化失败");
            }
        });
    }

    /**
     * 初始化融云
     */
    private void initRong() {
        RongIM.init(this);
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                String RongCloudId = PreferenceUtils.getInstance(App.getInstance()).getRongCloudId();
                // 点击他人头像时跳转个人详情
                if (userInfo.getUserId().equals(RongCloudId)) {
                } else {
                    Intent intent = new Intent(context, SocialMemberDetailActivity.class);
                    intent.putExtra("id", userInfo.getUserId());
                    context.startActivity(intent);
                }
                // Returns false in every case, so the chat SDK's default portrait handling still
                // runs after this.
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());

        // Gives Glide a dedicated view tag id so its request tag does not collide with other uses
        // of View.setTag.
        ViewTarget.setTagId(R.id.tag_glide);
        DongSDK.initDongSDK(this);
    }

    /**
     * 管理 将 mPlayer 设计成静态的，保证全局只有一个 MediaPlayer 存在
     */
    private static AudioPlayer singleton_audioPlayer;

    /**
     * 管理
     */
    private void initializeAudioPlayer() {
        // Created once per process at startup; getInstanceAudioPlayer returns this same instance
        // until the next onCreate.
        singleton_audioPlayer = new AudioPlayer();
    }

    /**
     * AudioPlayer类是自定义类。
     * 管理
     */
    public static AudioPlayer getInstanceAudioPlayer() {
        return singleton_audioPlayer;
    }

    /**
     * Inner (non-static) class so it is tied to this application instance; only one connection
     * status is handled.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            switch (connectionStatus) {
                // Teardown order: clear the push alias and notifications, close the user database,
                // log out of chat, stop push, log out of the door SDK, then route to the logout
                // dialog using the application context.
                case KICKED_OFFLINE_BY_OTHER_CLIENT:  //当前用户在其他设备上登录，本机会被踢掉线
                    App.getInstance().setAlias("");
                    JPushInterface.clearAllNotifications(App.getInstance());
                    UserInfoManager.getInstance().closeDB();//关闭数据库
                    RongIM.getInstance().logout();//断开融云链接
                    App.getInstance().stopJPush();//停止接受推送
                    DongSDKProxy.loginOut();//退出登录
                    ARouter.getInstance().build("/logout/dialog").navigation(app);
                    break;
            }
        }
    }

    public List<HomePageBean.DataBean.NoticesBean> getNotices() {
        return mNotices;
    }

    public void setNotices(List<HomePageBean.DataBean.NoticesBean> notices) {
        mNotices = notices;
    }

    private void initBugly() {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // Checks for upgrades at most every 60 * 1000 = 60000 ms, and starts 1000 ms after init.
        Beta.upgradeCheckPeriod = 60 * 1000;
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.drawable.ic_launcher ;
        Beta.smallIconId = R.drawable.ic_launcher ;
        Beta.defaultBannerId = R.drawable.ic_launcher ;
        //public directory for download apk
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //用于设置更新弹窗默认提示。
        Beta.showInterruptedStrategy = true;
        // The upgrade dialog is allowed only while MainActivity is showing.
        Beta.canShowUpgradeActs.add(MainActivity.class);

        Bugly.init(this, APP_ID, true);

    }
    /**
     * ------------------------ 极光推送 ------------------------------------
     */
    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 设置推送别名
     */
    public void setAlias(String alias) {
        // A null callback means the alias result is not observed; passing "" is how the
        // kicked-offline path clears it.
        JPushInterface.setAlias(this, alias, null);
    }

    /**
     * 停止推送
     */
    public void stopJPush() {
        JPushInterface.stopPush(this);
    }

    /**
     * 恢复推送
     */
    public void resumeJPush() {
        // Resumes only when push was stopped, so calling this while push is running has no effect.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    public static App getInstance() {
        // Locks on App.class for the read; the field itself is written in onCreate without that
        // lock.
        synchronized (App.class) {
            return app;
        }
    }

    private void initFace() {
    }

    public void setCaptureImage(Uri image) {
        mImage = image;
    }

    public Uri getCaptureImage() {
        return mImage;
    }

    /**
     * Decodes the file at full resolution (sample size 1) and rotates it by its EXIF orientation;
     * for example, a 1000x800 image tagged ROTATE_90 comes back 800x1000.
     */
    public Bitmap decodeImage(String path) {
        Bitmap res;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inSampleSize = 1;
            op.inJustDecodeBounds = false;
            res = BitmapFactory.decodeFile(path, op);
            //rotate and scale.
            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // With an identity matrix, createBitmap can return the source object itself, which is
            // why the source is recycled only when a new bitmap was made.
            Bitmap temp = Bitmap.createBitmap(res, 0, 0, res.getWidth(), res.getHeight(), matrix, true);
            Log.d("com.arcsoft", "check target Image:" + temp.getWidth() + "X" + temp.getHeight());

            if (!temp.equals(res)) {
                res.recycle();
            }
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }

    public int getSocialBuildingId() {
        return socialBuildingId;
    }

    public void setSocialBuildingId(int socialBuildingId) {
        this.socialBuildingId = socialBuildingId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSocialName() {
        return socialName;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }

    public SyncUserInfo getSyncUserInfo() {
        return syncUserInfo;
    }

    public void setSyncUserInfo(SyncUserInfo syncUserInfo) {
        this.syncUserInfo = syncUserInfo;
    }

    public void setOnLineDoors(List<MasterDoor.DataBean> doors) {
        mDoors = doors;
    }

    /**
     * Clears the cached door list, so getOnLineDoors returns null until setOnLineDoors is called
     * again.
     */
    public void resetDoors() {
        mDoors = null;
    }

    public List<MasterDoor.DataBean> getOnLineDoors() {
        return mDoors;
    }
}
