/*
 * Feeds a list view with StartkitInfo rows built from the adapter_guide layout: a picture, a title
 * and a creation time. Each row also has a track button that opens GuideDetailsActivity and a
 * share button reported to a ShareRecommendListener. The host supplies the data through
 * setStartkitInfos and the callback through setListener. getView and the click handlers both read
 * the list by position, so the list is shared between drawing rows and handling clicks.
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
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class GuideAdapter extends BaseAdapter {
    private Context context;
    private List<StartkitInfo> startkitInfos;
    private ShareRecommendListener listener;

    public void setListener(ShareRecommendListener listener) {
        this.listener = listener;
    }

    /**
     * This only swaps the reference; the host must call notifyDataSetChanged afterward for the
     * rows to redraw.
     */
    public void setStartkitInfos(List<StartkitInfo> startkitInfos) {
        this.startkitInfos = startkitInfos;
    }

    public GuideAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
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
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its holder stored as the view tag, and a
        // recycled row reuses the tagged holder. Every view state below must therefore be set
        // again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_guide, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, startkitInfos.get(position).coverLogo, holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(startkitInfos.get(position).title);
        // timeCreate is divided by 1000 and turned into a string, then given to Utils.convertDate
        // with the yyyy-MM-dd pattern.
        holder.mTimeTv.setText(Utils.convertDate(startkitInfos.get(position).timeCreate / 1000 + "", "yyyy-MM-dd"));
        //浏览记录 点击该按钮，跳转到导购详情界面（自定义）
        holder.mTrackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from the current list at click time. A null coverLogo is sent
                // as an empty string, so the logo extra is never null.
                Intent intent = new Intent(context, GuideDetailsActivity.class);
                intent.putExtra("shareId", startkitInfos.get(position).shareId);
                if (startkitInfos.get(position).coverLogo != null) {
                    intent.putExtra("logo", startkitInfos.get(position).coverLogo);
                } else {
                    intent.putExtra("logo", "");
                }
                intent.putExtra("title", startkitInfos.get(position).title);
                context.startActivity(intent);
            }
        });
// 分享推荐
        holder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners are replaced on every getView and capture this call's position,
                // so a recycled row never reports its old item. Clicks before setListener do
                // nothing.
                if (listener != null) {
                    listener.shareRecommend(position);
                }
            }
        });
        //0 = 不显示， 1 = 显示
        if (startkitInfos.get(position).trackStaus != null && startkitInfos.get(position).trackStaus.equals("1")) {
            // Only the exact string "1" shows the track button. null or any other value hides it
            // with GONE, which frees its space. The share label gets the same text in both
            // branches.
            holder.mTrackTv.setVisibility(View.VISIBLE);
            holder.mShareTv.setText("分享");
        } else {
            holder.mTrackTv.setVisibility(View.GONE);
            holder.mShareTv.setText("分享");
        }
        return convertView;
    }

    /**
     * Holds the row's six views so getView avoids repeated lookups. HasRecommendAdapter builds its
     * rows with this holder too.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_track_tv)
        TextView mTrackTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the index of the row whose share button was clicked, the same index getItem takes.
     */
    public interface ShareRecommendListener {
        void shareRecommend(int position);
    }
}
