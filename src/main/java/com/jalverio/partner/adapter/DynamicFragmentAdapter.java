/*
 * Supplies rows for a list of GuideInfo activity entries. Each row shows a connector line, a
 * status icon or dot, a formatted creation time and an HTML sentence built from the entry. The
 * caller sets the list with setGuideInfos, and getCount treats a null list as empty. getView
 * reuses recycled rows through the ViewHolder kept in each view's tag, then fills the sentence via
 * setText. Because rows are recycled, every branch in getView resets visibility, image and size
 * instead of relying on the inflated defaults.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicFragmentAdapter extends BaseAdapter {

    private Context context;
    private List<GuideInfo> guideInfos;

    /**
     * Stores the list by reference and does not call notifyDataSetChanged itself.
     */
    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public DynamicFragmentAdapter(Context context) {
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
        // A row is inflated and its holder attached with setTag only when no recycled view is
        // offered; otherwise the holder saved earlier is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_fragment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The connector line of the first row is hidden with INVISIBLE rather than GONE, so it
        // still takes up space and rows stay aligned.
        if (position == 0) {
            holder.line1.setVisibility(View.INVISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
        }
        // Status "4" gets a 15dp icon, and every other status, including null, gets a 10dp dot
        // filled with the backgroud color. Both branches set layout params, so a recycled row
        // never keeps the other size.
        if (guideInfos.get(position).startStatus != null && guideInfos.get(position).startStatus.equals("4")) {
            holder.icon.setImageResource(R.mipmap.icon_dynamic);
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 15), Utils.dip2px(context, 15)));
        } else {
            holder.icon.setImageResource(R.color.backgroud);
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
        }
        // timeCreate is divided by 1000 and turned into a string for Utils.convertDate. The
        // pattern shows month, day and hour:minute.
        holder.time.setText(Utils.convertDate("" + guideInfos.get(position).timeCreate / 1000, "MM月dd日 HH:mm"));
        setText(holder.text, guideInfos.get(position));

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setText(final TextView text, GuideInfo info) {
        // Clearing the text first means a null or unlisted startStatus leaves the row blank
        // instead of showing a recycled row's old sentence.
        text.setText("");
        if (info.startStatus != null) {
            // Each part falls back to an empty string when its source is missing. times becomes
            // "您" when the sharer's userId equals the logged-in account's userId, and otherwise
            // the sharer's userName.
            String userName = info.userInfo == null ? "" : info.userInfo.nickName;
            String times = info.startkit == null ? "" : (AccountInfo.getInstance().loadAccount().userId.equals(info.startkit.userId) ? "您" : info.startkit.userName);
            String title = (info.startkit == null || TextUtils.isEmpty(info.startkit.startTitle)) ? "" : info.startkit.startTitle;
            // Each listed code picks a sentence template, and every template wraps the title in a
            // font tag so Html.fromHtml colors it #004A8F. Codes "1" and "11" leave out userName.
            switch (info.startStatus) {
                case "1":
                    text.setText(Html.fromHtml(times + "分享了文章“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "2":
                    text.setText(Html.fromHtml(userName + " 报名了" + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "3":
                    text.setText(Html.fromHtml(userName + " 加入了购物车 " + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "4":
                    //用户下单支付完成
                    text.setText(Html.fromHtml(userName + " 成功支付" + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "5":
                    //用户下单支付失败
                    text.setText(Html.fromHtml(userName + " 支付失败 " + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "8":
                    text.setText(Html.fromHtml(userName + " 浏览了 " + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "9":
                    text.setText(Html.fromHtml(userName + " 就诊了" + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "10":
                    //用户再次分享
                    text.setText(Html.fromHtml(userName + "再次分享了" + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "11":
                    text.setText(Html.fromHtml(times + "取消分享“<font color='#004A8F'>" + title + "</font>”"));
                    break;
                case "12":
                    text.setText(Html.fromHtml(userName + " 已经下单 " + times + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                    break;

            }
        }

    }

    static class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.icon)
        CircleImageView icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
