/*
 * Each row is bound from one CommunityAnswerInfo: the shared reply binding fills head, name, time
 * and text, then this adapter adds the counts and the like toggle. Items come from setAnswerInfos
 * by reference. Like taps are only reported, which leaves changing the data and redrawing to the
 * listener's owner.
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

import java.util.List;

/**
 * Answers to a community question: head, name, time, answer, reply and like counts. The like
 * area reports the row and the wanted state ("1" like, "0" unlike) to LikeListener.
 */
public class CommunityAnswerAdapter extends ListBaseAdapter<CommunityAnswerInfo> {
    private LikeListener listener;

    public CommunityAnswerAdapter(Context context) {
        super(context);
    }

    public void setAnswerInfos(List<CommunityAnswerInfo> items) {
        this.items = items;
    }

    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_community_answer, null);
        }
        final CommunityAnswerInfo info = items.get(position);
        AnswerReplyAdapter.bindReply(context, convertView, info.userAvatar, info.userName, info.timeCreate, info.reply);
        ((TextView) convertView.findViewById(R.id.tv_countReply)).setText(info.countReply == null ? "0" : info.countReply);
        ((TextView) convertView.findViewById(R.id.tv_countLike)).setText(info.countLike == null ? "0" : info.countLike);
        // Captured at bind time. Only "1" counts as liked, so a null or other value shows the
        // unliked icon and a tap asks for "1".
        final boolean liked = "1".equals(info.toLike);
        ((ImageView) convertView.findViewById(R.id.img_dz)).setImageResource(
                liked ? R.mipmap.icon_interloution_good1 : R.mipmap.icon_interlocution_good);
        convertView.findViewById(R.id.linear_dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives taps. With
                // no listener the tap is ignored.
                if (listener != null) {
                    // Requests the opposite state. info.toLike is not changed here, so the icon
                    // stays as it is until the data is updated and the list redrawn.
                    listener.onClickLike(position, liked ? "0" : "1");
                }
            }
        });
        return convertView;
    }

    public interface LikeListener {
        void onClickLike(int position, String likeOrUnLike);
    }
}
