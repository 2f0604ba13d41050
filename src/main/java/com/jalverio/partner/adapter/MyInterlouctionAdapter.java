/*
 * Binds a list of AskTopicReplyExpert records into rows through setItems and getView. It reuses
 * recycled rows and writes every field on each bind, so no text from an earlier record is left
 * over.
 */
package com.jalverio.partner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.AskTopicReplyExpert;

import java.util.List;

/**
 * Questions put to the user as an expert: question, reward, time and whether it is answered
 * (replyStatus "1") or waiting (any other value).
 */
public class MyInterlouctionAdapter extends ListBaseAdapter<AskTopicReplyExpert> {

    public MyInterlouctionAdapter(Activity activity) {
        super(activity);
    }

    public void setItems(List<AskTopicReplyExpert> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_interlouction, null);
        }
        // A null askPrice shows as 0 in the reward text. replyStatus is tested with "1".equals, so
        // a null status counts as waiting instead of throwing.
        AskTopicReplyExpert info = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_contont)).setText(info.topic);
        ((TextView) convertView.findViewById(R.id.m_price_tv)).setText("赏金¥" + (info.askPrice == null ? "0" : info.askPrice));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.timeCreate);
        ((TextView) convertView.findViewById(R.id.m_status_tv)).setText("1".equals(info.replyStatus) ? "已回答" : "待回答");
        return convertView;
    }
}
