/*
 * Shows HasStartkitInfo items in the same adapter_guide row layout as GuideAdapter, using
 * GuideAdapter.ViewHolder. Here the picture and logo come from the nested startkitShare object and
 * the title from startTitle. The track button opens GuideDetailsActivity only when startkitShare
 * is present, and the share button reports the row position to a ShareRecommendListener. The data
 * and the callback arrive through setters, and both getView and the click handlers read the list
 * by position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.GuideDetailsActivity;
import com.personal.baseutils.model.HasStartkitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class HasRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<HasStartkitInfo> startkitInfos;
    private ShareRecommendListener listener;

    public void setListener(ShareRecommendListener listener) {
        this.listener = listener;
    }

    /**
     * This replaces the reference only; the host should call notifyDataSetChanged afterward so the
     * rows redraw.
     */
    public void setStartkitInfos(List<HasStartkitInfo> startkitInfos) {
        this.startkitInfos = startkitInfos;
    }

    public HasRecommendAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list means zero rows, so nothing is drawn before data is set.
        return startkitInfos == null ? 0 : startkitInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return startkitInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows use GuideAdapter.ViewHolder, whose fields match the ids in adapter_guide. The cast
        // on recycled rows relies on every row here being tagged with that same holder type.
        GuideAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_guide, null);
            holder = new GuideAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GuideAdapter.ViewHolder) convertView.getTag();
        }
        // startkitShare may be null. In that case an empty string is passed as the picture URL
        // instead of dereferencing null.
        if (startkitInfos.get(position).startkitShare != null) {
            Utils.LoadPicUrl(context, startkitInfos.get(position).startkitShare.coverLogo, holder.mPicIv, "", "pic");
        } else {
            Utils.LoadPicUrl(context, "", holder.mPicIv, "", "pic");
        }
        holder.mTitleTv.setText(startkitInfos.get(position).startTitle);
        holder.mTimeTv.setText(Utils.convertDate(startkitInfos.get(position).timeCreate / 1000 + "", "yyyy-MM-dd"));
        //浏览记录 点击该按钮，跳转到导购详情界面（自定义）
        holder.mTrackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null startkitShare makes the click do nothing. shareId comes from the outer
                // item, while the logo comes from startkitShare, with null sent as an empty
                // string.
                if (startkitInfos.get(position).startkitShare != null) {
                    Intent intent = new Intent(context, GuideDetailsActivity.class);
                    intent.putExtra("shareId", startkitInfos.get(position).shareId);
                    if (startkitInfos.get(position).startkitShare.coverLogo != null) {
                        intent.putExtra("logo", startkitInfos.get(position).startkitShare.coverLogo);
                    } else {
                        intent.putExtra("logo", "");
                    }
                    intent.putExtra("title", startkitInfos.get(position).startTitle);
                    context.startActivity(intent);
                }
            }
        });
// 分享推荐
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set again on every call with this row's position. Until
                // setListener is called, clicks are ignored.
                if (listener != null) {
                    listener.shareRecommend(position);
                }
            }
        });
        // The share label is the same for every row. mTrackTv's visibility is never changed here,
        // so it keeps what the layout gives it.
        holder.mShareTv.setText("再次分享");
        return convertView;
    }

    public interface ShareRecommendListener {
        void shareRecommend(int position);
    }

    /**
     * Declares the same six ids as GuideAdapter.ViewHolder in a different order, and is filled by
     * ButterKnife.bind in its constructor.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_track_tv)
        TextView mTrackTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
