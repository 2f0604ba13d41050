/*
 * Feeds a list of LearnReviewInfo reviews to an AdapterView, one row per review showing avatar,
 * user name, a star rating and the review text. setReviewInfos swaps the backing list without
 * notifying, so the caller must call notifyDataSetChanged afterwards. Rows are inflated once and
 * then reused through the ViewHolder stored in each view's tag.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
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

import com.jalverio.partner.R;
import com.jalverio.partner.widget.StarBar;
import com.personal.baseutils.model.LearnReviewInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class EssayEvaluationAdapter extends BaseAdapter {
    private List<LearnReviewInfo> reviewInfos;
    private Context context;

    public void setReviewInfos(List<LearnReviewInfo> reviewInfos) {
        this.reviewInfos = reviewInfos;
    }

    public EssayEvaluationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, as before setReviewInfos is called, counts as zero rows, so the list view
        // asks for no items.
        return reviewInfos == null? 0:reviewInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return reviewInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh view is inflated and bound. A recycled view already carries its holder as
        // tag, so every field below is overwritten on each call to replace the previous row's
        // data.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_essay_evaluation, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Utils.LoadPicUrl(context,reviewInfos.get(i).photourl,holder.icon,"","head");

        holder.name.setText(reviewInfos.get(i).userName);

        holder.mStarBar.setEnable(false);
        // scores is a string parsed here and must hold a number such as "4.5", since parseFloat
        // throws on null or non-numeric text.
        holder.mStarBar.setStarMark(Float.parseFloat(reviewInfos.get(i).scores));

        holder.content.setText(reviewInfos.get(i).content);

        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.touch)
        LinearLayout touch;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.m_star_bar)
        StarBar mStarBar;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
