package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.partner.R;
import com.personal.baseutils.model.askTopicReplyInfo;

import java.util.List;

/**
 * Experts' replies to a question; askStatus "1" (set by the screen) marks the user's own reply.
 */
public class InterlocutionDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<askTopicReplyInfo> items;

    public InterlocutionDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<askTopicReplyInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answer_reply, null);
        }
        askTopicReplyInfo info = items.get(position);
        String name = "1".equals(info.askStatus) ? "我的回答" : info.userName;
        AnswerReplyAdapter.bindReply(context, convertView, info.userAvatar, name, info.timeCreate, info.reply);
        return convertView;
    }
}
