/*
 * Each row is bound with the shared reply binding from one askTopicReplyInfo, kept by reference in
 * the list given to setItems.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.R;
import com.personal.baseutils.model.askTopicReplyInfo;

import java.util.List;

/**
 * Experts' replies to a question; askStatus "1" (set by the screen) marks the user's own reply.
 */
public class InterlocutionDetailsAdapter extends ListBaseAdapter<askTopicReplyInfo> {

    public InterlocutionDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * No redraw here; callers notify the list after replacing it.
     */
    public void setItems(List<askTopicReplyInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answer_reply, null);
        }
        askTopicReplyInfo info = items.get(position);
        // Only askStatus "1" swaps the replier's name for 我的回答. Null or any other value shows
        // userName.
        String name = "1".equals(info.askStatus) ? "我的回答" : info.userName;
        AnswerReplyAdapter.bindReply(context, convertView, info.userAvatar, name, info.timeCreate, info.reply);
        return convertView;
    }
}
