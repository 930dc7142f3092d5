/*
 * Handles broadcasts from the JPush SDK by action string: custom messages may open the
 * incoming-call screen, received notifications are shown again through NotificationUtil, and the
 * remaining actions are only logged. A custom message is text split on "|" into content, push
 * state and device id; only a state of 8 with a non-empty cached device list starts
 * GLAnswerPhoneActivity. mContext is replaced on every broadcast before any branch runs.
 */
package com.peldavik.hmfsocial.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ddclient.dongsdk.DeviceInfo;
import com.ddclient.dongsdk.DongSDKProxy;
import com.ddclient.dongsdk.PushMsgBean;
import com.gViewerX.util.LogUtils;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.call.GLAnswerPhoneActivity;
import com.peldavik.hmfsocial.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every message this receiver writes through android.util.Log.
     */
    private static final String TAG = "JPush";

    String notifyContent;

    /**
     * Holds the raw custom message text of the latest MESSAGE_RECEIVED broadcast; onReceive checks
     * it to decide whether processCustomMessage runs.
     */
    String notifyTitle;

    /**
     * Set from each broadcast's context; the notification branch passes it to NotificationUtil.
     */
    private Context mContext;

    /**
     * Both duplicate-check fields are static, so their values persist across receiver instances
     * within the same process.
     */
    private static String mHistoryMessage = ""; // 用于判断是否重复接收推送

    private static long mLastTime; // 推送消息更新的时间,与mHistoryMessage一起用于判断是否重复接收推送

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras can return null when the intent carries no extras, so every branch that reads
        // extras checks the bundle first, and printBundle handles null itself.
        Bundle bundle = intent.getExtras();
        mContext = context;
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The constant string sits on the left of each equals, so a null action falls through to
        // the final else branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // 注册广播无需处理

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //这是自定义消息
            if (!AndroidUtils.checkNull(bundle)) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // An empty or missing message, or a null context, skips processCustomMessage.
                notifyTitle = bundle.getString("cn.jpush.android.MESSAGE");
                if (context != null && !TextUtils.isEmpty(notifyTitle)) {
                    processCustomMessage(context, bundle);
                }

            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            //这是通知消息
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            if (!AndroidUtils.checkNull(bundle)) {
                // Bundle.getInt yields 0 when the key is absent, so such a notification is shown
                // with id 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = bundle.getString("cn.jpush.android.ALERT");
                String detail = bundle.getString("cn.jpush.android.EXTRA");
                // Android O (API 26) and later take showNotificationSpecial, earlier versions
                // showNotification; both get the same id, title, alert text and extra JSON.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationUtil.showNotificationSpecial(mContext, notifactionId, title, content, detail);
                } else {
                    NotificationUtil.showNotification(mContext, notifactionId, title, content, detail);
                }


            }


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //通知点击
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            //用户接收到富媒体推送消息
            if (!AndroidUtils.checkNull(bundle)) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing extra reads as false.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }


    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra; the notification id is read as int and
        // the connection flag as boolean because getString gives null for values of other types.
        String sb;
        if (AndroidUtils.checkNull(bundle)) {
            sb = "This message has no Extra data";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                    stringBuilder.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                    stringBuilder.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else if (key.equals("cn.jpush.android.EXTRA")) {
                    // A non-empty EXTRA is expanded per JSON key: {"a":"1","b":"2"} adds "[a - 1]"
                    // and "[b - 2]" lines, both labelled with the EXTRA key.
                    if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                        Log.i(TAG, "This message has no Extra data");
                    } else {
                        try {
                            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                            Iterator<String> it = json.keys();

                            while (it.hasNext()) {
                                String myKey = it.next().toString();
                                stringBuilder.append("\nkey:" + key + ", value: [" +
                                        myKey + " - " + json.optString(myKey) + "]");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the loop goes on with the remaining
                            // bundle keys.
                            Log.e(TAG, "Get message extra JSON error!");
                        }
                    }
                } else {
                    // Other keys are read as strings, so a non-string value prints as null.
                    stringBuilder.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
            sb = stringBuilder.toString();

        }
        return sb;
    }


    /**
     * Parses the custom message and, for push state 8, starts the call screen with the device id,
     * content and raw message as extras.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        // The character class makes "|" literal: "Door|8|abc" gives ["Door", "8", "abc"], while
        // "Door|8|" gives only two parts because split drops trailing empty strings, so nothing
        // happens.
        String[] strArray = message.split("[|]");
        // 消息格式: 内容|推送状态|设备ID
        if (strArray != null && strArray.length > 2) {
            String msgContent = strArray[0];
            int pushState;
            try {
                // A non-numeric state such as "x" is logged and the message dropped.
                pushState = Integer.parseInt(strArray[1]);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid push state in custom message");
                return;
            }
            String deviceId = strArray[2];

            Intent hangIntent = new Intent();
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            // closes activities above an existing GLAnswerPhoneActivity in its task.
            hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            hangIntent.putExtra("message", message);

            if (pushState == 8) {
                // A null or empty cached device list drops the message without opening any screen.
                ArrayList<DeviceInfo> deviceInfos = DongSDKProxy.requestGetDeviceListFromCache();
                if (deviceInfos != null && deviceInfos.size() > 0) {
                    hangIntent.putExtra("deviceId", deviceId);
                    hangIntent.putExtra("msgContent", msgContent);
                    hangIntent.setClass(context, GLAnswerPhoneActivity.class);
                    context.startActivity(hangIntent);
                }
            }

        }
    }

    private void pushMessageChange(Context context,    String msg) {
        try {
            String[] strArray = msg.split("[|]");
            String msgContent = strArray[0];
            int pushState = Integer.parseInt(strArray[1]);
            String deviceId = strArray[2];
            String pushTime = ""; //新消息推送时间
            // pushTime is the text between the fourth "<" and the next ">": for "x<y<z<T1>|8|d"
            // the parts are ["x", "y", "z", "T1>|8|d"] and pushTime becomes "T1"; with fewer "<"
            // it stays empty.
            String[] msgContentArray = msg.split("[<]");
            if(msgContentArray.length>3) {
                String[] dateArray = msgContentArray[3].split("[>]");
                if (dateArray.length > 0) {
                    pushTime = dateArray[0];
                }
            }
            // The duplicate key joins device id and push time, for example "d1" and "T1" giving
            // "d1T1".
            String newMsg = deviceId + pushTime;
            boolean msgEquals = mHistoryMessage.equals(newMsg);  //推送消息的消息体是否相等
            // Math.abs keeps the window valid if the clock moves backwards; a repeat of "d1T1"
            // 3000 ms after the last accepted message is dropped, while one 6000 ms later is
            // accepted.
            boolean timeLimit = Math.abs(mLastTime - System.currentTimeMillis()) < 5000; //控制5秒内是否有相同的消息推送
            LogUtils.i("DongPushMsgManager.clazz--->>>pushMessageChange newMsg:" + newMsg
                    + ",mHistoryMessage:" + mHistoryMessage
                    + ",timeLimit:" + timeLimit
                    + ",msgEquals:" + msgEquals);
            if (!msgEquals || !timeLimit) { //如果推送消息与历史推送消息不相同 或者距上次推送超过5秒
                // Time and key are only updated for accepted messages, so repeated duplicates are
                // measured from the last accepted one, not the last received.
                mHistoryMessage = newMsg;               //更新历史推送消息内容
                mLastTime = System.currentTimeMillis(); //更新推送消息时间
                PushMsgBean pushMsgBean = new PushMsgBean();
                pushMsgBean.setDeviceId(deviceId);
                pushMsgBean.setMessage(msgContent);
                pushMsgBean.setPushState(pushState);
                pushMsgBean.setPushTime(pushTime);

            }
        } catch (Exception e) {
        }
    }
}
