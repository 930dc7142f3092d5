/** Stand-in for RongCloud IMKit 2.x (not served here): an in-memory IM on this device. connect() succeeds for a
 *  non-empty token and reports the token itself as the user id (the server issues the user's IM id as token); it keeps
 *  conversations with their pin and do-not-disturb state, and the user/group info it is given or its providers answer.
 *  start*Chat open its chat screen (ConversationActivity); createDiscussionChat keeps a new discussion (its users and
 *  title) and opens it the same way. Tests: RongIM.addConversation(type, targetId) adds a conversation;
 *  RongIM.kickOffline() reports KICKED_OFFLINE_BY_OTHER_CLIENT to the connection status listener. */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static ConversationBehaviorListener behaviorListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;

    private final List<Conversation> conversations = new ArrayList<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, List<String>> discussionUsers = new HashMap<>();
    private final Map<String, String> discussionTitles = new HashMap<>();
    private String connectedUserId;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return;
        }
        INSTANCE.connectedUserId = token;
        callback.onSuccess(token);
    }

    /** Test control: adds a conversation (if not held yet) as if a message had arrived in it. */
    public static void addConversation(Conversation.ConversationType type, String targetId) {
        INSTANCE.obtain(type, targetId);
    }

    /** Test control: this account signed in on another device; the connection drops and the listener is told. */
    public static void kickOffline() {
        INSTANCE.connectedUserId = null;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(
                    RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    }

    public void logout() {
        connectedUserId = null;
        currentUserInfo = null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        ConversationActivity.start(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        ConversationActivity.start(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void createDiscussionChat(Context context, List<String> targetUserIds, String title) {
        String discussionId = "discussion-" + (discussionTitles.size() + 1);
        discussionUsers.put(discussionId, new ArrayList<>(targetUserIds));
        discussionTitles.put(discussionId, title);
        obtain(Conversation.ConversationType.DISCUSSION, discussionId);
        ConversationActivity.start(context, Conversation.ConversationType.DISCUSSION, discussionId, title);
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        callback.onSuccess(find(type, targetId));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        obtain(type, targetId).setTop(isTop);
        callback.onSuccess(true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(type + "/" + targetId);
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(type + "/" + targetId, status);
        callback.onSuccess(status);
    }

    /** No message content is kept, so clearing a conversation's history always succeeds. */
    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        Conversation conversation = find(type, targetId);
        conversations.remove(conversation);
        if (callback != null) {
            callback.onSuccess(conversation != null);
        }
    }

    /** For the conversation list fragments: the held conversations, pinned ones first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations) {
            if (c.isTop()) {
                list.add(c);
            }
        }
        for (Conversation c : conversations) {
            if (!c.isTop()) {
                list.add(c);
            }
        }
        return list;
    }

    /** For the conversation list rows: the cached (or provided) user/group name, else the target id. */
    public String getConversationTitle(Conversation conversation) {
        String id = conversation.getTargetId();
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            name = userInfo(id).getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.DISCUSSION) {
            name = discussionTitles.get(id);
        } else {
            Group group = groups.get(id);
            if (group == null && groupInfoProvider != null) {
                group = groupInfoProvider.getGroupInfo(id);
                if (group != null && cacheGroupInfo) {
                    refreshGroupInfoCache(group);
                }
            }
            name = group == null ? null : group.getName();
        }
        return TextUtils.isEmpty(name) ? id : name;
    }

    /** The cached (or provided) user, else one with the id only. */
    UserInfo userInfo(String id) {
        UserInfo user = users.get(id);
        if (user == null && userInfoProvider != null) {
            user = userInfoProvider.getUserInfo(id);
            if (user != null && cacheUserInfo) {
                refreshUserInfoCache(user);
            }
        }
        return user == null ? new UserInfo(id, null, null) : user;
    }

    /** For the chat screen: the connected user's id, null when not connected. */
    String connectedUserId() {
        return connectedUserId;
    }

    /** For the chat screen: the other users of a discussion (none for an unknown id). */
    List<String> discussionUsers(String discussionId) {
        List<String> users = discussionUsers.get(discussionId);
        return users == null ? new ArrayList<String>() : users;
    }

    /** For the chat screen: a tap on a user's portrait goes to the app's behaviour listener. */
    void clickPortrait(Context context, Conversation.ConversationType type, String userId) {
        if (behaviorListener != null) {
            behaviorListener.onUserPortraitClick(context, type, userInfo(userId));
        }
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                return c;
            }
        }
        return null;
    }

    private Conversation obtain(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            conversations.add(conversation);
        }
        return conversation;
    }
}
