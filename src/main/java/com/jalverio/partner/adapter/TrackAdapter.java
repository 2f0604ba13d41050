/*
 * Turns a list of GuideInfo records into timeline rows for a list view. Each row shows the
 * record's startAct text, its creation date, and connector lines and a dot image whose look
 * depends on where the row sits in the list. The list is swapped in with setGuideInfos, and
 * getCount reports zero until one is set. Rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TrackAdapter extends BaseAdapter {
    private List<GuideInfo> guideInfos;
    Context context;

    /**
     * Only replaces the reference, so the list view refreshes only after the adapter is notified
     * of the change.
     */
    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public TrackAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return guideInfos == null ? 0 : guideInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return guideInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_infos_tv)
        TextView mInfosTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with no parent. The holder is stored as the tag so that
            // recycled views skip the id lookups on later calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_track, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first row hides the upper line and uses the blue icon, the last row removes the
        // lower line (GONE), and any other row shows both lines. With a single item, position 0
        // takes the first branch, so that row keeps its lower line.
        if (position == 0) {
            holder.line1.setVisibility(View.INVISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_blue);
        } else if (position == guideInfos.size() - 1) {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_gray);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.mPicIv.setImageResource(R.mipmap.icon_choice_gray);
        }

        holder.mInfosTv.setText(guideInfos.get(position).startAct);
        // timeCreate is divided by 1000 before it is turned into text for convertDate; for
        // example, 86400000 becomes "86400".
        holder.mTimeTv.setText(Utils.convertDate("" + guideInfos.get(position).timeCreate / 1000L, "yyyy-MM-dd"));
        return convertView;
    }

}
