package com.jalverio.partner.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Goods as list rows. Type 1 (the store's product list) also shows the partner's income per sale;
 * type 2 (goods a coupon applies to) shows prices only.
 */
public class TicketGoodsAdapter extends ListBaseAdapter<ProductInfo> {
    private int type;

    public TicketGoodsAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_goods, null);
        }
        bindGoods(context, convertView, items.get(position), type);
        return convertView;
    }

    /**
     * Fills the goods views (image, name, m_price_tv, m_market_tv, m_income_tv) of a row or cell.
     * The partner price is shown, else the discount price; the market price is struck through and
     * hidden when equal. Income follows RemindAdapter: settleBuy when the account's type flag holds
     * "0", settleInvite otherwise.
     */
    static void bindGoods(Context context, View view, ProductInfo info, int type) {
        Utils.LoadPicUrl(context, info.productLogo, (ImageView) view.findViewById(R.id.image), "", "pic");
        ((TextView) view.findViewById(R.id.name)).setText(info.productName);
        String price = info.minPricePartner != null ? info.minPricePartner : info.minPriceDiscount;
        ((TextView) view.findViewById(R.id.m_price_tv)).setText("¥" + price);
        TextView market = (TextView) view.findViewById(R.id.m_market_tv);
        market.setText("¥" + info.minPriceMarket);
        market.getPaint().setFlags(market.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        market.setVisibility(info.minPriceMarket == null || info.minPriceMarket.equals(price) ? View.INVISIBLE : View.VISIBLE);
        TextView income = (TextView) view.findViewById(R.id.m_income_tv);
        if (type == 1) {
            String flag = AccountInfo.getInstance().loadTypeFlag();
            income.setVisibility(View.VISIBLE);
            income.setText("收入:¥" + (!TextUtils.isEmpty(flag) && flag.contains("0") ? info.settleBuy : info.settleInvite));
        } else {
            income.setVisibility(View.GONE);
        }
    }
}
