/** Stand-in for RongCloud IMKit 2.x (not served here): the conversation list limited to the type named by the
 *  hosting Activity's data Uri query parameter "type" (e.g. "group", "private"); all conversations without one. */
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    boolean shows(Conversation conversation) {
        Uri data = getActivity().getIntent().getData();
        String type = data == null ? null : data.getQueryParameter("type");
        return type == null || conversation.getConversationType().name().equalsIgnoreCase(type);
    }
}
