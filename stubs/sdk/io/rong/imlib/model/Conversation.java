/** Stand-in for RongCloud IMLib 2.x (not served here): a conversation held by the in-memory IM (io.rong.imkit.RongIM). */
package io.rong.imlib.model;

import java.io.Serializable;

public class Conversation implements Serializable {
    private ConversationType conversationType;
    private String targetId;
    private boolean top;

    /**
     * Only three of IMLib's conversation types are defined here; the real enum also has CHATROOM,
     * SYSTEM and others.
     */
    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
