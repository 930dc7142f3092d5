/*
 * Holds one chat history search hit: the IM conversation plus an id, portrait URI and title, each
 * set separately. Being Serializable, it can be put into an Intent or Bundle. Only the title has a
 * getter.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

/**
 * 聊天记录搜索的会话：会话、id、头像、标题
 */
public class SealSearchConversationResult implements Serializable {

    private Conversation conversation;
    private String id;
    private String portraitUri;
    private String title;

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
