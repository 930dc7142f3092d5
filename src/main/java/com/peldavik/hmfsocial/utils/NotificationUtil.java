/*
 * Turns push payloads into system notifications and call-screen launches, and wraps RongIM
 * conversation settings. showNotification and showNotificationSpecial reset the shared static
 * isNeedNotification flag and pass the JSON detail to handleHangIntent. That method reads the
 * nested message into a MessageBean, points the tap intent at a screen by messageType, bumps
 * stored unread counters and sends broadcasts. VIDEO_INTERCOM payloads go on to handleHKCmd.
 * Either handler may clear the flag, and the caller builds and posts the notification only if the
 * flag is still true after routing. The progress, full-screen and conversation helpers stand
 * alone.
 */
package com.peldavik.hmfsocial.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.call.AnswerPhoneActivity;
import com.peldavik.hmfsocial.module.call.HKAnswerPhoneActivity;
import com.peldavik.hmfsocial.module.call.MessageContentBean;
import com.peldavik.hmfsocial.module.community.ForumDetailActivity;
import com.peldavik.hmfsocial.module.community.VoteDetailActivity;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.module.master.ComplaintProposalDetailActivity;
import com.peldavik.hmfsocial.module.property.pay.PartyActivityH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyNewsH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartySayH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyShowH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PropertyPayActivity;
import com.peldavik.hmfsocial.module.repair.RepairDetailActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationUtil {

    /**
     * Shared by both show methods and both handlers. Each show call sets it true before routing,
     * and HANG_UP or an intercom cancel or hangUp sets it false, so no notification is posted for
     * that payload.
     */
    private static boolean isNeedNotification = true;

    /**
     * Variant for API 26 and above, where a notification must name a registered channel. It
     * registers channel "1" (default importance, red light, badge) just before notify and
     * otherwise follows the same sequence as showNotification: reset the flag, route, then post.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showNotificationSpecial(final Context context, final int notifactionId, final String title, final String content, final String detail) {
        String CHANNEL_ID = "1";
        // Must be reset before handleHangIntent, which may clear it; otherwise one hang-up payload
        // would keep suppressing every later notification.
        isNeedNotification = true;
        CharSequence name = "Channel1";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        Intent hangIntent = new Intent();
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sets hangIntent's target class and extras from the payload; for some types it also
        // starts an activity or sends a broadcast right away.
        handleHangIntent(context, detail, hangIntent);
        if (isNeedNotification) {
            // The notification id doubles as the request code, and FLAG_CANCEL_CURRENT replaces
            // any earlier PendingIntent with the same code, so a repeated id carries the new
            // extras instead of stale ones.
            PendingIntent hangPendingIntent = PendingIntent.getActivity(context, notifactionId, hangIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification = new Notification.Builder(context, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true) //设置点击后取消Notification
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setContentIntent(hangPendingIntent).build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26+ the channel has to exist before notify; creating an id that already
            // exists on later calls does not add a second channel.
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(notifactionId, notification);
        }
    }

    /**
     * Expects detail as JSON whose "message" field is itself a JSON string, so it is parsed twice.
     * Example: {"message":"{\"messageType\":\"VOTE\",\"id\":\"7\"}"} yields a MessageBean with
     * type VOTE and id "7", so hangIntent gets the extra id=7L and targets VoteDetailActivity. If
     * the inner message is null, Gson returns null and nothing is routed.
     */
    private static void handleHangIntent(Context context, String detail, Intent hangIntent) {
        Gson gson = new Gson();
        Map<String, String> entity = new HashMap<>();
        // Parsing into the raw HashMap class keeps Gson's default value types, so "message" must
        // be a JSON string for the String read below to work.
        entity = gson.fromJson(detail, entity.getClass());
        String message = entity.get("message");
        MessageBean messageBean = gson.fromJson(message, MessageBean.class);
        if (messageBean != null) {
            String messageType = messageBean.getMessageType();
            String id = messageBean.getId();
            // Supplies the stored token and ids used by the detail URLs below, and the unread
            // counters raised for each type.
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(context);
            //物业H5url
            String partyBuildingNewsUrl = "http://www.h5.example/social/partyBuildingNews/viewDetail" + "?partyBuildingNewsId=" + id + "&token=" + preferenceUtils.getToken() +
                    "&type=partyBuildingNews&socialId=" + preferenceUtils.getAuthSocialId() + "&socialMemberId=" + preferenceUtils.getSocialMemberId();
            String innerPartyPublicityUrl = "http://www.h5.example/social/innerPartyPublicity/viewDetail" + "?innerPartyPublicityId=" + id + "&type=innerPartyPublicity&socialId="
                    + preferenceUtils.getAuthSocialId() + "&socialMemberId=" + preferenceUtils.getSocialMemberId();
            String partyMemberActivityUrl = "http://www.h5.example/social/partyMemberActivity/viewDetail" + "?partyMemberActivityId=" + id + "&userId=" + preferenceUtils.getUserId() +
                    "&socialMemberId=" + preferenceUtils.getSocialMemberId() + "&socialId=" + preferenceUtils.getAuthSocialId() + "&type=partyMemberActivity";
            String tellThePartyUrl = "http://www.h5.example/social/tellTheParty/viewDetail" + "?tellThePartyId=" + id + "&userId=" + preferenceUtils.getUserId() +
                    "&type=tellTheParty&socialId=" + preferenceUtils.getAuthSocialId() + "&socialMemberId=" + preferenceUtils.getSocialMemberId();
            // messageType picks the target screen. A type that is not listed falls to default,
            // which leaves hangIntent with no target while the notification is still posted.
            switch (messageType) {
                // id must parse as a long here and for VOTE, and as an int for ADVICE. A
                // non-numeric id throws NumberFormatException, and no notification is posted.
                case "comment":
                    // 帖子评论：跳转帖子详情页
                    hangIntent.putExtra("forumId", Long.valueOf(id));//帖子ID
                    hangIntent.setClass(context, ForumDetailActivity.class);
                    // Raises the stored comment counter by one and broadcasts
                    // NOTIFICATION_RECEIVED so listening screens can refresh their counts.
                    preferenceUtils.setMyCardAmount(preferenceUtils.getMyCardAmount() + 1);
                    Intent intent_comment = new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
                    context.sendBroadcast(intent_comment);

                    break;
                case "BUGFIX":
                    // 报修信息：跳转报修详情页
                    hangIntent.putExtra("id", id);
                    hangIntent.setClass(context, RepairDetailActivity.class);
                    break;
                case "VOTE":
                    // 新投票：跳转投票详情页
                    hangIntent.putExtra("id", Long.valueOf(id));
                    hangIntent.setClass(context, VoteDetailActivity.class);
                    break;
                case "ArrearageNotice":
                    // 物业费欠费提醒：跳转缴费界面
                    hangIntent.setClass(context, PropertyPayActivity.class);
                    break;
                case "ADVICE":
                    // 建议有新回复：跳转建议详情
                    hangIntent.putExtra("adviceId", Integer.parseInt(id));
                    hangIntent.setClass(context, ComplaintProposalDetailActivity.class);
                    break;
                // Incoming call: opens the answer screen at once with id and location and leaves
                // hangIntent alone, so the notification posted afterwards carries no target class.
                case "CALL_PHONE":
                    Intent intent = new Intent(context, AnswerPhoneActivity.class);
                    intent.putExtra("id", id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("location", messageBean.getLocation());
                    context.startActivity(intent);
                    break;
                case "HANG_UP":
//                    停止铃声，移除notification
                    Intent intent_HANG_UP = new Intent("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED");
                    // Broadcasts HANG_UP_RECEIVED to whatever receiver handles hang-ups. Clearing
                    // the flag makes the caller skip the notification for this payload.
                    context.sendBroadcast(intent_HANG_UP);
                    isNeedNotification = false;
                    break;
                // The four party-content types share one pattern: open the matching H5 screen with
                // id as a String, add one to that type's own stored counter, then broadcast
                // NOTIFICATION_RECEIVED.
                case "PARTY_BUILDING_NEWS":
                    //利用broadcast发出一条改变界面的广播
                    hangIntent.putExtra("id", id);
                    hangIntent.setClass(context, PartyNewsH5Activity.class);
                    preferenceUtils.setPropertyNewsAmount(preferenceUtils.getPropertyNewsAmount() + 1);
                    Intent intent_partyBuildingNews = new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
                    context.sendBroadcast(intent_partyBuildingNews);
                    break;
                case "INNER_PARTY_PUBLICITY":
                    //利用broadcast发出一条改变界面的广播
                    hangIntent.putExtra("id", id);
                    hangIntent.setClass(context, PartyShowH5Activity.class);
                    preferenceUtils.setPropertyShowAmount(preferenceUtils.getPropertyShowAmount() + 1);
                    Intent intent_innerPartyPublicity = new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
                    context.sendBroadcast(intent_innerPartyPublicity);
                    break;
                case "PARTY_MEMBER_ACTIVITY":
                    //利用broadcast发出一条改变界面的广播
                    hangIntent.putExtra("id", id);
                    hangIntent.setClass(context, PartyActivityH5Activity.class);
                    preferenceUtils.setPropertyActivityAmount(preferenceUtils.getPropertyActivityAmount() + 1);
                    Intent intent_partyMemberActivity = new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
                    context.sendBroadcast(intent_partyMemberActivity);
                    break;
                case "TELL_THE_PARTY":
                    //利用broadcast发出一条改变界面的广播
                    hangIntent.putExtra("id", id);
                    hangIntent.setClass(context, PartySayH5Activity.class);
                    preferenceUtils.setPropertySayAmount(preferenceUtils.getPropertySayAmount() + 1);
                    Intent intent_tellTheParty = new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
                    context.sendBroadcast(intent_tellTheParty);
                    break;
                // Intercom commands are decided from the nested data payload, which may redirect
                // hangIntent or clear the flag.
                case "VIDEO_INTERCOM":
                    handleHKCmd(context, messageBean, hangIntent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 处理海康呼叫对讲指令
     */
    private static void handleHKCmd(Context context, MessageBean message, Intent hangIntent) {
        // data carries a further JSON layer that is parsed into MessageContentBean. An empty data
        // string, or a bean flagged by AndroidUtils.checkNull, leaves both hangIntent and the flag
        // untouched.
        String data = message.getData();//接收到的海康对讲指令数据，包括request,cancel,hangUp
        if (!AndroidUtils.isEmpty(data)) {
            Gson gson = new Gson();
            MessageContentBean messageContentBean = gson.fromJson(data, MessageContentBean.class);
            if (AndroidUtils.checkNull(messageContentBean)) {
                return;
            }
            String cmdType = messageContentBean.getCmdType();//指令类型
            // An unrecognised cmdType matches no case, so the notification is posted with whatever
            // hangIntent already holds.
            switch (cmdType) {
                case "request":
                    //接受对讲
                    Log.e("HK_Notification", "request");
                    // In the foreground the answer screen opens immediately. In the background the
                    // notification tap opens it instead, carrying the same bean as the "message"
                    // extra. Either way the flag stays true, so a notification is still posted.
                    boolean isRunningForeground = isAppRunningForeground(context);
                    if (isRunningForeground) {//前台直接跳转
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("message", messageContentBean);
                        Intent intent = new Intent(context, HKAnswerPhoneActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {//后台跳转
                        hangIntent.setClass(context, HKAnswerPhoneActivity.class);
                        hangIntent.putExtra("message", messageContentBean);
                        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;
                case "cancel":
                    //未接听
                    Log.e("HK_Notification", "cancel");
                    // An unanswered call and a hang-up are handled alike: broadcast
                    // HANG_UP_RECEIVED and suppress the notification.
                    Intent intent1 = new Intent("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED");
                    context.sendBroadcast(intent1);
                    isNeedNotification = false;
                    break;
                case "hangUp":
                    //挂机
                    Log.e("HK_Notification", "hangUp");
                    Intent intent_HANG_UP = new Intent("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED");
                    context.sendBroadcast(intent_HANG_UP);
                    isNeedNotification = false;
                    break;
            }
        }
    }


    /**
     * app是否 在前台 运行
     */
    public static boolean isAppRunningForeground(Context context) {
        // Returns true only when a running process whose name equals this app's process name has
        // IMPORTANCE_FOREGROUND. A process that is only visible or in the background gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //应用正在处于运行状态
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 普通通知栏
     */
    public static void showNotification(final Context context, final int notifactionId, final String title, final String content, final String detail) {

        // Builder without a channel id, otherwise the same order as the channel variant: reset the
        // flag, route, and post only if the flag survived.
        isNeedNotification = true;
        Intent hangIntent = new Intent();
        // Unlike the channel variant, CLEAR_TOP also removes activities stacked above an existing
        // instance of the target when the tap reopens it.
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        handleHangIntent(context, detail, hangIntent);

        if (isNeedNotification) {
            PendingIntent hangPendingIntent = PendingIntent.getActivity(context, notifactionId, hangIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true) //设置点击后取消Notification
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                    .setContentIntent(hangPendingIntent).build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id picks the slot, so posting again with the same id replaces the earlier
            // notification.
            notificationManager.notify(notifactionId, notification);
        }
    }

    /**
     * 进度条通知栏
     */
    public static void showNotificationProgress(final Context context) {
        // Demo progress bar on fixed id 2. It first posts 0 of 100; then a Timer task, run once
        // immediately on the Timer's own thread, updates it every 100 ms until the count passes
        // 100, which takes roughly ten seconds. At the end it cancels the Timer and removes the
        // notification.
        final Notification.Builder builderProgress = new Notification.Builder(context);
        builderProgress.setContentTitle("下载中");
        builderProgress.setSmallIcon(R.mipmap.ic_launcher);
        builderProgress.setTicker("进度条通知");
        // Max 100 with indeterminate false, so progress shows as a fraction of 100.
        builderProgress.setProgress(100, 0, false);
        final Notification notification = builderProgress.build();

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(2, notification);
        //使用timer来更新进度条
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int progress = 0;

            @Override
            public void run() {
                Log.i("progress", progress + "");
                // The whole count runs inside a single task execution and blocks the Timer thread
                // in Thread.sleep. The builder is rebuilt each step because a built Notification
                // is a snapshot of the builder at that time.
                while (progress <= 100) {
                    progress++;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    builderProgress.setProgress(100, progress, false);
                    //重新通过notificationManager发出通知
                    notificationManager.notify(2, builderProgress.build());

                }
                //进度完成后取消通知
                timer.cancel();
                // Uses the same id 2 as the posts above, so this removes the progress
                // notification.
                notificationManager.cancel(2);
            }
        }, 0);
    }


    /**
     * 全屏通知栏
     */
    public static void showFullScreen(Context context) {
        // Posts id 3 with two targets. Tapping opens a web page through ACTION_VIEW, while the
        // full-screen intent opens MainActivity, which the system may launch directly or show as a
        // heads-up, depending on device state.
        Notification.Builder builder = new Notification.Builder(context);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/sample/"));
        //Activity的PendingIntent跳转
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 0, mIntent, 0);
        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置Notification的显示图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        builder.setAutoCancel(true);
        builder.setContentTitle("悬挂式通知");
        Intent hangIntent = new Intent();
        //悬挂式Activity
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hangIntent.setClass(context, MainActivity.class);

        // Both PendingIntents use request code 0, but their intents differ in action, data and
        // component, so they do not overwrite each other. FLAG_CANCEL_CURRENT replaces only an
        // earlier one matching this MainActivity intent.
        PendingIntent hangPendingIntent = PendingIntent.getActivity(context, 0,
                hangIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setFullScreenIntent(hangPendingIntent, true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(3, builder.build());
    }

    public static void shwoNotify(Context context) {
    }


    /**
     * 消息置顶
     *
     * @param conversationType 消息类型
     * @param id               目标Id
     * @param top              是否置顶
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType conversationType, String id, boolean top) {
        // Does nothing for an empty id or when RongIM has no instance. Otherwise the result
        // arrives asynchronously: success is ignored and failure shows a short toast, so context
        // must still be usable then.
        if (!TextUtils.isEmpty(id) && RongIM.getInstance() != null) {
            RongIM.getInstance().setConversationToTop(conversationType, id, top, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 消息免打扰
     *
     * @param conversationType 消息类型
     * @param id               目标Id
     * @param doNotDis         是否免打扰
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType conversationType, String id, boolean doNotDis) {
        // true maps to DO_NOT_DISTURB, false to NOTIFY.
        Conversation.ConversationNotificationStatus cns;
        if (doNotDis) {
            cns = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            cns = Conversation.ConversationNotificationStatus.NOTIFY;
        }

        // The call is asynchronous. Of its outcomes, only failure has a visible effect, a short
        // toast.
        RongIM.getInstance().setConversationNotificationStatus(conversationType,
                id,
                cns,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        //回传状态除了免打扰就是 接收状态
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {

                        } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Shape of the inner "message" JSON, filled by Gson. messageType picks the route, id names the
     * target record, location is passed to the call screen, and data holds the intercom command
     * JSON.
     */
    public class MessageBean {
        private String data;
        private String messageContent;
        private String messageType;
        private String id;
        private String location;
        private String content;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
