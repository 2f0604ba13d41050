/*
 * Shows a list of ProductInfo products as goods rows, each with a logo, a name, two prices and an
 * income line. The caller supplies the list through setItems and a mode string through setType.
 * getView reads both on every call, so a change to either takes effect only when the list redraws.
 * Rows are recycled through a ButterKnife-bound ViewHolder kept in the row view's tag. The income
 * text depends on the type and on the account's type flag.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class RemindAdapter extends BaseAdapter {


    /**
     * Replaced wholesale by setItems. A null list makes getCount report zero, but getItem and
     * getView index the list directly.
     */
    List<ProductInfo> items = new ArrayList<>();
    Context context;
    /**
     * Compared only with "0" in getView; null or any other value shows the income line.
     */
    String type;

    public RemindAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated without a parent and gets a new holder stored as its tag. A
        // recycled row reuses the holder from its tag, so each field must be set below on every
        // call to overwrite the previous item's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = Utils.UrlWithHttp(items.get(position).productLogo);
        Utils.LoadPicUrl(context, url, holder.mArrowIv, "", "pic");
        holder.mNextTv.setText(items.get(position).productName);
        //推荐售价
        holder.mNextRemindTv.setText("¥" + items.get(position).minPricePartner);
        //零售价
        holder.mPriceNextTv.setText("¥" + items.get(position).minPriceMarket);
        // The retail price is made invisible, keeping its space, when both prices are present and
        // numerically equal; for example "99" and "99.00" both parse to 99.0. If either price is
        // empty, it stays visible.
        if (!TextUtils.isEmpty(items.get(position).minPricePartner) && !TextUtils.isEmpty(items.get(position).minPriceMarket) && Double.parseDouble(items.get(position).minPricePartner) == Double.parseDouble(items.get(position).minPriceMarket)) {
            holder.mPriceNextTv.setVisibility(View.INVISIBLE);
        } else {
            holder.mPriceNextTv.setVisibility(View.VISIBLE);
        }
        // The strike-through flag is ORed in so existing paint flags survive; repeating it on a
        // recycled row changes nothing.
        holder.mPriceNextTv.getPaint().setFlags(holder.mPriceNextTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        // In type "0" only the income line is hidden. The other branch shows the income line and
        // hides mPriceProcuremenTv.
        if ("0".equals(type)) {
            holder.mPriceRequestTv.setVisibility(View.GONE);
        } else {
            holder.mPriceRequestTv.setVisibility(View.VISIBLE);
            holder.mPriceProcuremenTv.setVisibility(View.GONE);
            // An empty flag, or one without "0", shows settleInvite; a flag containing "0", such
            // as "10", shows settleBuy.
            if (TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag())) {
                holder.mPriceRequestTv.setText("收入:¥" + items.get(position).settleInvite);
            } else {
                if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                    holder.mPriceRequestTv.setText("收入:¥" + items.get(position).settleBuy);
                } else {
                    holder.mPriceRequestTv.setText("收入:¥" + items.get(position).settleInvite);
                }
            }

        }

        return convertView;
    }

    /**
     * Each field is bound to the view with the given id in the goods layout when the holder is
     * constructed.
     */
    static
    class ViewHolder {
        @BindView(R.id.m_head_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_name_tv)
        TextView mNextTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceNextTv;
        @BindView(R.id.m_content_tv)
        TextView mNextRemindTv;
        @BindView(R.id.m_goods_request)
        TextView mPriceRequestTv;
        @BindView(R.id.m_goods_procuremen)
        TextView mPriceProcuremenTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
