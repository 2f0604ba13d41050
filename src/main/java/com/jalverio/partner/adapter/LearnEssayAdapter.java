/*
 * Fills a ListView of articles from a list of LearnContentInfo. Each row shows a picture, a title,
 * the first label name and a video marker. setLearnContentList supplies the list, and until it is
 * set getCount returns 0, so no row is drawn. getView reuses rows through a ViewHolder kept in
 * each view's tag.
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
import com.personal.baseutils.model.LearnContentInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class LearnEssayAdapter extends BaseAdapter {
    private Context context;
    private List<LearnContentInfo> learnContentList;

    /**
     * Keeps the caller's list by reference; the ListView shows a new or changed list only after
     * the adapter is refreshed.
     */
    public void setLearnContentList(List<LearnContentInfo> learnContentList) {
        this.learnContentList = learnContentList;
    }

    public LearnEssayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested before the list is set.
        return learnContentList == null ? 0 : learnContentList.size();
    }

    @Override
    public Object getItem(int i) {
        return learnContentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The view is inflated only when no recycled row is offered. The holder is stored in the
        // tag so later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_learn_essay, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Loads the row's snapPicture into the logo ImageView through Utils.LoadPicUrl.
        Utils.LoadPicUrl(context, learnContentList.get(i).snapPicture, viewHolder.logo, "", "head");
        viewHolder.title.setText(learnContentList.get(i).title);
        // Only the first label is shown. If the array is null or empty, the text is cleared
        // so a recycled row does not keep the previous item's label.
        if (learnContentList.get(i).labelNameList != null && learnContentList.get(i).labelNameList.length > 0) {
            viewHolder.content.setText(learnContentList.get(i).labelNameList[0]);
        } else {
            viewHolder.content.setText("");
        }
        // Visibility is set in both branches so a recycled row never keeps the marker of the
        // article it showed before.
        if (learnContentList.get(i).isHaveVideo) {
            viewHolder.videoImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoImg.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching ViewBinder.
     */
    static class ViewHolder {
        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
