/*
 * Static helpers for null and URL checks, network and Bluetooth state, app version lookup and
 * comparison, system intents for dialing and sharing, and random guest phone numbers and names.
 * The list and string checks defer to HMFUtils. Every intent launcher adds FLAG_ACTIVITY_NEW_TASK,
 * so it can start from an application or service context as well as an Activity.
 */
package com.peldavik.hmfsocial.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;

import com.peldavik.hmfsocial.utils.HMFUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 常用判断与系统跳转
 */
public class AndroidUtils {

    /**
     * One shared generator for getTelephone and getChineseName.
     */
    private static final Random RANDOM = new Random();

    public static boolean checkNotNull(Object object) {
        return object != null;
    }

    public static boolean checkNull(Object object) {
        return object == null;
    }

    public static boolean checkListNull(List list) {
        return HMFUtils.checkListNull(list);
    }

    public static boolean isEmpty(String input) {
        return HMFUtils.isEmpty(input);
    }

    public static String getText(String str) {
        return HMFUtils.getText(str);
    }

    public static boolean checkUrl(String url) {
        // matches() requires the whole string to be a web URL, not merely to contain one; url must
        // not be null.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both count as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 版本名，如 "1.0.0"
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package cannot be found.
            return "";
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /**
     * 服务端版本比本地新时返回 true，按点分的数字逐段比较
     */
    public static boolean updateApp(String currentVersionName, String newVersionName) {
        String[] current = currentVersionName.split("\\.");
        String[] latest = newVersionName.split("\\.");
        // The shorter version is padded with zeros: "1.2" against "1.10" compares 2 with 10 and
        // returns true, while "1.0" against "1.0.0" never differs and returns false. A segment
        // that is not an integer, such as "0-beta" in "1.0-beta", makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            int n = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    public static void jumpPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareSMS(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareMmsImg(Context context, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra("sms_body", text);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, which reads as closed.
        return adapter != null && adapter.isEnabled();
    }

    public static void jumpBluetooth(Context context) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Bitmap getImgBitmap(String path) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 访客手机号：随机 11 位
     */
    public static String getTelephone() {
        StringBuilder phone = new StringBuilder("1");
        // nextInt(7) yields 0..6, so the second digit is 3..9; with the leading 1 and nine more
        // digits the result always has 11 digits, for example "1" + "5" + "203948571".
        phone.append(3 + RANDOM.nextInt(7));
        for (int i = 0; i < 9; i++) {
            phone.append(RANDOM.nextInt(10));
        }
        return phone.toString();
    }

    /**
     * 访客姓名：随机两到三个汉字
     */
    public static String getChineseName() {
        String surnames = "王李张刘陈杨黄赵吴周";
        String names = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞";
        StringBuilder name = new StringBuilder().append(surnames.charAt(RANDOM.nextInt(surnames.length())));
        // n is 1 or 2, so a name is one surname character plus one or two given-name characters,
        // two or three in total.
        for (int i = 0, n = 1 + RANDOM.nextInt(2); i < n; i++) {
            name.append(names.charAt(RANDOM.nextInt(names.length())));
        }
        return name.toString();
    }
}
