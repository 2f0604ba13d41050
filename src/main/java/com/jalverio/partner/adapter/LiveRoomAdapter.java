/*
 * Shows question items in a list: each row loads the asker's logo with Glide and sets the name and
 * text. It also shows a question icon and a like area with its count unless the like count is the
 * string "-1". Clicks on the like area go, with the row position, to an optional
 * OnItemClickListener registered through setItemLikeOnClickListener. The constructor keeps the
 * caller's list by reference, and a null list becomes an empty one.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.partner.R;
import com.jalverio.partner.utils.OnItemClickListener;
import com.personal.baseutils.model.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionInfo> list;
    private OnItemClickListener onItemClickListener;

    public LiveRoomAdapter(Context context, List<QuestionInfo> list) {
        this.context = context;
        // Replacing null with an empty list lets getCount and getItem run without null checks.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<QuestionInfo>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate only when there is no row to recycle; the holder stored in the tag saves
        // repeating the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_live_room, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder is applied before the load starts, so a recycled row shows it rather
        // than the previous row's picture until this one arrives.
        Glide.with(context)
                .load(list.get(position).getLogo())
                .placeholder(R.mipmap.icon_defult)
                .into(holder.account_imageView);
        holder.name_textView.setText(list.get(position).getName());
        holder.message_textView.setText(list.get(position).getText());
        // "-1" marks an item with no likes: the icon and like area are hidden and the count text
        // is left as it was. The literal-first equals means a null count takes the visible branch
        // instead of throwing.
        if ("-1".equals(list.get(position).getLikeCount())) {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        } else {
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
        }
        // The listener field is read at click time, so one registered after the rows are drawn
        // still gets clicks; with none set the click is ignored.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.account_imageView)
        ImageView account_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.like_layout)
        LinearLayout like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
