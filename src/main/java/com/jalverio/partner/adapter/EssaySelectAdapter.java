/*
 * Shows a list of SearchInfo articles as selectable rows and tracks which ones the user picked.
 * Selection lives in articleHashMap keyed by articleId rather than by position, so it survives a
 * new list from setSearchInfos. A tap on a row toggles that entry and posts a LearnSelectEvent
 * with "add" or "delete" on the default EventBus. It then notifies the optional OnClickedListener
 * and redraws the list so the check icon follows the map.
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

import com.jalverio.partner.R;
import com.jalverio.partner.model.LearnSelectEvent;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EssaySelectAdapter extends BaseAdapter {
    private List<SearchInfo> searchInfos;
    /**
     * Holds only true values: selecting puts true and deselecting removes the key, so a present
     * key means selected and an absent one means not.
     */
    private HashMap<String,Boolean> articleHashMap = new HashMap<>();
    private Context context;
    private OnClickedListener listener;

    /**
     * Returns the live map itself, so callers read the current selection and any change they make
     * shows on the next redraw.
     */
    public HashMap<String, Boolean> getArticleHashMap() {
        return articleHashMap;
    }

    public EssaySelectAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnClickedListener listener) {
        this.listener = listener;
    }

    public void setSearchInfos(List<SearchInfo> searchInfos) {
        this.searchInfos = searchInfos;
    }

    @Override
    public int getCount() {
        return searchInfos == null? 0:searchInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return searchInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_essay_select, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Utils.LoadPicUrl(context,searchInfos.get(i).snapPicture,holder.logo,"","pic");

        holder.title.setText(searchInfos.get(i).title);

        holder.content.setText(searchInfos.get(i).brief);


        // get returns null for unselected ids, and unboxing that null Boolean would throw, so the
        // null test must come first.
        if (articleHashMap.get(searchInfos.get(i).articleId) != null && articleHashMap.get(searchInfos.get(i).articleId)){
            holder.mCheckIv.setImageResource(R.drawable.company_check_true);
        }else {
            holder.mCheckIv.setImageResource(R.drawable.company_check_false);
        }

        if (searchInfos.get(i).isHaveVideo){
            holder.videoImg.setVisibility(View.VISIBLE);
        }else{
            holder.videoImg.setVisibility(View.GONE);
        }

        // A new listener is attached on every call because row views are recycled. It captures
        // this call's position i, so a reused row acts on the article it now shows.
        holder.mArticleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleHashMap.get(searchInfos.get(i).articleId) != null && articleHashMap.get(searchInfos.get(i).articleId)){
                    articleHashMap.remove(searchInfos.get(i).articleId);
                    EventBus.getDefault().post(new LearnSelectEvent("delete",searchInfos.get(i).articleId));
                }else{
                    articleHashMap.put(searchInfos.get(i).articleId,true);
                    EventBus.getDefault().post(new LearnSelectEvent("add",searchInfos.get(i).articleId));
                }
                if (listener != null){
                    listener.onClicked();
                }
                // Redrawing makes getView re-read the map and flip this row's check icon.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public interface OnClickedListener{
        void onClicked();
    }

    static
    class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.m_check_iv)
        ImageView mCheckIv;
        @BindView(R.id.m_article_ll)
        LinearLayout mArticleLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
