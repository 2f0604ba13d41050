/*
 * Supplies rows for a list of GuideInfo invitation entries. Each row shows the hour and minute of
 * creation and one HTML sentence naming the inviter and the invited name. setGuideInfos replaces
 * the list, and getCount returns 0 while it is null. getView reuses recycled rows through the
 * ViewHolder kept in each view's tag before filling them with setText.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class DynamicHomeAdapter extends BaseAdapter {

    private Context context;
    private List<GuideInfo> guideInfos;

    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public DynamicHomeAdapter(Context context) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only HH:mm is shown, so entries on different days with the same time read the same.
        holder.time.setText(Utils.convertDate("" + guideInfos.get(position).timeCreate / 1000, "HH:mm"));
        setText(holder.text, guideInfos.get(position));

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setText(final TextView text, GuideInfo info) {
        // The inviter name prefers nickName and falls back to name. It ends as an empty string
        // when userInfo is null, or when nickName is empty and name is null.
        String userName = "";
        if (info.userInfo != null){
            if (!TextUtils.isEmpty(info.userInfo.nickName)){
                userName = info.userInfo.nickName;
            } else {
                userName = info.userInfo.name == null ? "" : info.userInfo.name;
            }
        }
        String name = TextUtils.isEmpty(info.name) ? "" : info.name;
        // The invited name is wrapped in a font tag so Html.fromHtml renders it in #004A8F; an
        // empty info.name leaves an empty colored span.
        text.setText(Html.fromHtml(userName + "  成功邀请了   <font color='#004A8F'>" + name + "</font> 成为医生"));

    }

    static class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
