/*
 * Keeps the app's settings and user session fields in one private SharedPreferences file behind a
 * single shared instance. init or getInstance(Context) must run before getInstance() is used,
 * since the no-argument form only returns what one of those created. The named accessors wrap the
 * typed string, boolean, int and private long helpers, each keyed by one of the constants below,
 * and writes go through apply. Arbitrary objects are stored as Java-serialized bytes, encoded to
 * Base64 text under a string key. clearPref wipes the file but carries the master phone, the
 * password and the first-boot flag across the wipe.
 */
package com.peldavik.hmfsocial.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtils {

    /**
     * Shared instance. init replaces it unconditionally, while getInstance(Context) creates it
     * only when it is absent.
     */
    private static PreferenceUtils preferenceUtils;

    /**
     * Opened once in the constructor and used by every read and write.
     */
    private SharedPreferences sp;

    private final String PREF_NAME = "hmf_social_pref";

    /**
     * The key strings, not the constant names, identify saved data, so changing a string leaves
     * entries saved under the old string unread. E.g. IS_SELECT_FIRST_LEVEL is stored as
     * "is_first_level" and HINT_UPSERT_FACE as "isHint_upsert_face".
     */
    private static final String RONG_CLOUD_TOKEN = "rong_cloud_token";
    private static final String RONG_CLOUD_ID = "rong_cloud_id";
    private static final String IS_DISTURB = "is_disturb";
    private static final String IS_FIRST_BOOT = "is_first_boot";
    private static final String IS_AUTH = "is_auth";
    private static final String AUTH_HOME_AREA = "auth_home_area";
    private static final String HOME_LOCATION = "home_location";
    private static final String LOGIN_ACCOUNT = "login_account";
    private static final String AUTH_SOCIAL_ID = "auth_social_id";
    private static final String ACCESS_CONTROL_NAME = "access_control_name";  // 门禁名称
    private static final String PARKING_LOT_NAME = "praking_lot_name";  // 停车场名称
    private static final String ELEVATOR_CONTROL_NAME = "elevator_control_name";  // 梯控名称
    private static final String IS_SELECT_FIRST_LEVEL = "is_first_level";
    private static final String SOCIAL_BUILDING = "social_building";
    private static final String ROOM_ID = "room_id";
    private static final String MASTER_PHONE = "master_phone"; // 房主手机号码
    private static final String MY_DEVICES = "my_devices"; // 我的设备
    private static final String ID_CARD = "id_card"; // 我的身份证号码
    private static final String SOCIAL_MEMBER_ID = "social_member_id"; // 社区成员ID
    private static final String MASTER_HOUSE_AMOUNT = "master_house_amount";
    private static final String USER_ID = "user_id";
    private static final String PROPERTY_NEWS = "property_news";
    private static final String MY_CARD = "my_card";
    private static final String PROPERTY_SHOW = "property_show";
    private static final String PROPERTY_ACTIVITY = "property_activity";
    private static final String PROPERTY_SAY = "property_say";
    private static final String SERVICE_PHONE = "service_phone";
    private static final String USER_ROLE = "user_role";  // 用户角色
    private static final String USER_NAME = "user_name";
    private static final String NICK_NAME = "nick_name";
    private static final String REAL_NAME = "real_name";
    private static final String PASSWORD = "password";
    private static final String DOOR_PASSWORD = "door_password";
    private static final String SEX = "sex";
    private static final String AVATAR_URL = "avatar_url";
    private static final String HAS_LOGIN = "has_login";
    private static final String IS_UPLOAD_FACE = "is_upload_face";
    private static final String TOKEN = "token";
    private static final String HINT_UPSERT_FACE = "isHint_upsert_face";
    private static final String HIK_STATE = "hik_state";

    /**
     * Synchronized, so two threads cannot create separate instances. Only the first caller's
     * context is used; context arguments on later calls are ignored.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        if (preferenceUtils == null) {
            preferenceUtils = new PreferenceUtils(context);
        }
        return preferenceUtils;
    }

    /**
     * Not synchronized, and it always builds a new instance. If called after getInstance(Context),
     * it swaps the object that later callers receive, though both read the same file name.
     */
    public static void init(Context context) {
        preferenceUtils = new PreferenceUtils(context);
    }

    /**
     * Returns null until init or getInstance(Context) has run once.
     */
    public static synchronized PreferenceUtils getInstance() {
        return preferenceUtils;
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private PreferenceUtils(Context context) {
        sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following get sees the new value without blocking.
     */
    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as "", so callers cannot tell an unset key from an empty string.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Lets the named accessors choose their own default, such as true for first boot or for
     * first-level selection.
     */
    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Unset ints read as 0.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Long access is kept private; only the user-id accessors use it.
     */
    private void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    private long getLong(String key) {
        return sp.getLong(key, 0);
    }

    /**
     * Serializes t with ObjectOutputStream and stores the Base64 text via setString, returning
     * true only when this succeeds. A t that is not Serializable makes writeObject throw an
     * IOException subclass. That exception is caught, the key is left unchanged and false is
     * returned.
     */
    public <T> boolean setObject(String key, T t) {
        boolean flag = false;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(t);
            // getObject decodes with the same Base64.DEFAULT flag, so line breaks the encoder
            // inserts are accepted on the way back.
            String s = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            setString(key, s);
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Reverses setObject: decodes the Base64 string, deserializes it and casts it unchecked to the
     * caller's T. A missing key yields "" and so an empty byte array; the ObjectInputStream
     * constructor then fails with an IOException and null is returned. A stored object of another
     * type surfaces as ClassCastException where the caller assigns it.
     */
    @SuppressWarnings(value = {"unchecked"})
    public <T> T getObject(String key) {
        T t = null;
        byte[] data = Base64.decode(getString(key).getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            t = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return t;
    }

    public void clearPref() {
        // The values to keep are read before the clear, because afterwards they would come back as
        // defaults: "" for the strings and true for first boot.
        String phone = getMasterPhone();
        String password = getPassword();
        boolean isFirstBoot = isFirstBoot();

        sp.edit().clear().apply();

        // These are rewritten after the clear, so all three keys exist afterwards. Keys that were
        // unset before now hold "" or true.
        setMasterPhone(phone);
        setPassword(password);
        setFirstBoot(isFirstBoot);
    }

    public String getRongCloudToken() {
        return getString(RONG_CLOUD_TOKEN);
    }

    public void setRongCloudToken(String rongCloudToken) {
        setString(RONG_CLOUD_TOKEN, rongCloudToken);
    }

    public String getRongCloudId() {
        return getString(RONG_CLOUD_ID);
    }

    public void setRongCloudId(String rongCloudId) {
        setString(RONG_CLOUD_ID, rongCloudId);
    }

    public boolean isDisturb() {
        return getBoolean(IS_DISTURB, false);
    }

    public void setDisturb(boolean isDisturb) {
        setBoolean(IS_DISTURB, isDisturb);
    }

    /**
     * Defaults to true, so a fresh install reports a first boot until setFirstBoot(false) is
     * called.
     */
    public boolean isFirstBoot() {
        return getBoolean(IS_FIRST_BOOT, true);
    }

    public void setFirstBoot(boolean isOpen) {
        setBoolean(IS_FIRST_BOOT, isOpen);
    }

    public boolean isAuth() {
        return getBoolean(IS_AUTH, false);
    }

    public void setAuth(boolean isAuth) {
        setBoolean(IS_AUTH, isAuth);
    }

    public String getAuthHomeArea() {
        return getString(AUTH_HOME_AREA);
    }

    public void setAuthHomeArea(String area) {
        setString(AUTH_HOME_AREA, area);
    }

    public void setHomeLocation(String location) {
        setString(HOME_LOCATION, location);
    }

    public String getHomeLocation() {
        return getString(HOME_LOCATION);
    }

    public String getLoginAccount() {
        return getString(LOGIN_ACCOUNT);
    }

    public void setLoginAccount(String loginAccount) {
        setString(LOGIN_ACCOUNT, loginAccount);
    }

    /**
     * 0 when no id has been saved.
     */
    public int getAuthSocialId() {
        return getInt(AUTH_SOCIAL_ID);
    }

    public void setAuthSocialId(int socialId) {
        setInt(AUTH_SOCIAL_ID, socialId);
    }

    public void setAccessControlName(String access_control_name) {
        setString(ACCESS_CONTROL_NAME, access_control_name);
    }

    public String getAccessControlName() {
        return getString(ACCESS_CONTROL_NAME);
    }

    public String getParkingLotName() {
        return getString(PARKING_LOT_NAME);
    }

    public void setParkingLotName(String parkingLotName) {
        setString(PARKING_LOT_NAME, parkingLotName);
    }

    public String getElevatorControlName() {
        return getString(ELEVATOR_CONTROL_NAME);
    }

    public void setElevatorControlName(String elevatorControlName) {
        setString(ELEVATOR_CONTROL_NAME, elevatorControlName);
    }

    public String getSocialBuilding() {
        return getString(SOCIAL_BUILDING);
    }

    public void setSocialBuilding(String socialBuilding) {
        setString(SOCIAL_BUILDING, socialBuilding);
    }

    public String getRoomId() {
        return getString(ROOM_ID);
    }

    public void setRoomId(String roomId) {
        setString(ROOM_ID, roomId);
    }

    /**
     * Defaults to true when it has never been set.
     */
    public boolean isSelectFirstLevel() {
        return getBoolean(IS_SELECT_FIRST_LEVEL, true);
    }

    public void setSelectFirstLevel(boolean isFirst) {
        setBoolean(IS_SELECT_FIRST_LEVEL, isFirst);
    }

    public String getMasterPhone() {
        return getString(MASTER_PHONE);
    }

    public void setMasterPhone(String phone) {
        setString(MASTER_PHONE, phone);
    }

    /**
     * T is inferred at the call site. Returns null when nothing is stored or when deserialization
     * fails with an IOException or ClassNotFoundException.
     */
    public <T> T getMyDevices() {
        return getObject(MY_DEVICES);
    }

    /**
     * The success flag returned by setObject is discarded here.
     */
    public <T> void setMyDevices(T t) {
        setObject(MY_DEVICES, t);
    }

    public String getIdCard() {
        return getString(ID_CARD);
    }

    public void setIdCard(String idCard) {
        setString(ID_CARD, idCard);
    }

    public void setSocialMemberId(int socialMemberId) {
        setInt(SOCIAL_MEMBER_ID, socialMemberId);
    }

    public int getSocialMemberId() {
        return getInt(SOCIAL_MEMBER_ID);
    }

    /**
     * 0 when no user id has been saved.
     */
    public long getUserId() {
        return getLong(USER_ID);
    }

    public void setUserId(long userId) {
        setLong(USER_ID, userId);
    }

    public void setMasterHouseAmount(int amount) {
        setInt(MASTER_HOUSE_AMOUNT, amount);
    }

    public int getMasterHouseAmount() {
        return getInt(MASTER_HOUSE_AMOUNT);
    }

    public void setPropertyNewsAmount(int amount) {
        setInt(PROPERTY_NEWS, amount);
    }

    public int getPropertyNewsAmount() {
        return getInt(PROPERTY_NEWS);
    }

    public void setMyCardAmount(int amount) {
        setInt(MY_CARD, amount);
    }

    public int getMyCardAmount() {
        return getInt(MY_CARD);
    }

    public void setPropertyShowAmount(int amount) {
        setInt(PROPERTY_SHOW, amount);
    }

    public int getPropertyShowAmount() {
        return getInt(PROPERTY_SHOW);
    }

    public void setPropertyActivityAmount(int amount) {
        setInt(PROPERTY_ACTIVITY, amount);
    }

    public int getPropertyActivityAmount() {
        return getInt(PROPERTY_ACTIVITY);
    }

    public void setPropertySayAmount(int amount) {
        setInt(PROPERTY_SAY, amount);
    }

    public int getPropertySayAmount() {
        return getInt(PROPERTY_SAY);
    }

    public void setServicePhone(String phone) {
        setString(SERVICE_PHONE, phone);
    }

    public String getServicePhone() {
        return getString(SERVICE_PHONE);
    }

    public void setUserRole(String userRole) {
        setString(USER_ROLE, userRole);
    }

    public String getUserRole() {
        return getString(USER_ROLE);
    }

    public void setUserName(String userName) {
        setString(USER_NAME, userName);
    }

    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setNickName(String name) {
        setString(NICK_NAME, name);
    }

    public String getNickName() {
        return getString(NICK_NAME);
    }

    public void setRealName(String realName) {
        setString(REAL_NAME, realName);
    }

    public String getRealName() {
        return getString(REAL_NAME);
    }

    public void setPassword(String password) {
        setString(PASSWORD, password);
    }

    public String getPassword() {
        return getString(PASSWORD);
    }

    public void setDoorPassword(String password) {
        setString(DOOR_PASSWORD, password);
    }

    public String getDoorPassword() {
        return getString(DOOR_PASSWORD);
    }

    public void setSex(String sex) {
        setString(SEX, sex);
    }

    public String getSex() {
        return getString(SEX);
    }

    public void setAvatarUrl(String avatarUrl) {
        setString(AVATAR_URL, avatarUrl);
    }

    public String getAvatarUrl() {
        return getString(AVATAR_URL);
    }

    public void setUploadFace(boolean isUploadFace) {
        setBoolean(IS_UPLOAD_FACE, isUploadFace);
    }

    public boolean isUploadFace() {
        return getBoolean(IS_UPLOAD_FACE, false);
    }

    public void setToken(String token) {
        setString(TOKEN, token);
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public boolean hasLogin() {
        return getBoolean(HAS_LOGIN, false);
    }

    public void setHasLogin(boolean hasLogin) {
        setBoolean(HAS_LOGIN, hasLogin);
    }

    /**
     * 上传人脸提示
     * @param isHint true：显示；false：不显示
     */
    public void setUpsertFaceHint(boolean isHint) {
        setBoolean(HINT_UPSERT_FACE, isHint);
    }

    public boolean getUpsertFaceHint() {
        return getBoolean(HINT_UPSERT_FACE, false);
    }

    public void setHikState(boolean isHint) {
        setBoolean(HIK_STATE, isHint);
    }

    public boolean getHikState() {
        return getBoolean(HIK_STATE, false);
    }
}
