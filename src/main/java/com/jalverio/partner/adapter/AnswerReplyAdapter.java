/*
 * Shows replies under an answer, each with avatar, name, time and text. getView keeps no holder
 * and binds through the package-level static bindReply, so other adapters in this package can fill
 * the same reply layout.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Replies under an answer: head, name, time and text.
 */
public class AnswerReplyAdapter extends ListBaseAdapter<CommunityAnswerInfo> {

    public AnswerReplyAdapter(Context context) {
        super(context);
    }

    public void setReplies(List<CommunityAnswerInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no ViewHolder, so bindReply looks up each view by id on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_answer_reply, null);
        }
        CommunityAnswerInfo info = items.get(position);
        // Passes the reply's fields in the order bindReply expects: avatar, name, time, text.
        bindReply(context, convertView, info.userAvatar, info.userName, info.timeCreate, info.reply);
        return convertView;
    }

    /**
     * Fills the shared reply views (img_Head, tv_name, tv_time, tv_contont); a missing name shows
     * as 佚名, as on the question screens.
     */
    static void bindReply(Context context, View view, String avatar, String name, String time, String text) {
        // The "round" and "head" arguments are passed to Utils.LoadPicUrl as they are.
        Utils.LoadPicUrl(context, avatar, (ImageView) view.findViewById(R.id.img_Head), "round", "head");
        ((TextView) view.findViewById(R.id.tv_name)).setText(name == null ? "佚名" : name);
        ((TextView) view.findViewById(R.id.tv_time)).setText(time);
        ((TextView) view.findViewById(R.id.tv_contont)).setText(text);
    }
}
