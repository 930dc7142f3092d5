/** Stand-in for RongCloud IMKit 2.x (not served here): a list of the conversations the in-memory IM holds (pinned
 *  first), reloaded each time the fragment resumes; an empty list when there are none. */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation> shown = new ArrayList<>();
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            if (shows(c)) {
                shown.add(c);
            }
        }
        adapter.setConversations(shown);
    }

    /** Whether this list shows the conversation; all of them here. */
    boolean shows(Conversation conversation) {
        return true;
    }
}
