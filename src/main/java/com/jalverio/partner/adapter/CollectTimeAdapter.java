/*
 * Shows one row per day, each listing that day's goods. When from is 2 a day's goods come from
 * productViewedTimeList, and for any other value from productFavoriteTimeList. Goods views are
 * built again on each bind. Tapping a goods view opens GoodsDetailsActivity. Share builds a share
 * link and hands it to the listener. Delete, shown only when type is "delete", and a long press
 * both post StatusEvent("delete", day row, goods index) on EventBus for the screen to handle.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.StatusEvent;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One row per day of favourites (from 1, productFavoriteTimeList) or of viewed goods (from 2,
 * productViewedTimeList), each listing its goods. A goods tap opens its detail, share hands the
 * share data to the listener, and delete (shown for type "delete", or a long press) posts
 * StatusEvent("delete", row, goods index) for the screen to confirm.
 */
public class CollectTimeAdapter extends ListBaseAdapter<ProductInfo> {
    /**
     * 2 selects the viewed-goods list; any other value selects favourites.
     */
    private int from;
    /**
     * Only the exact value "delete" shows the delete buttons; long-press delete works for every
     * type.
     */
    private String type;
    private ShareGoodsListener listener;

    public CollectTimeAdapter(Context context) {
        super(context);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareGoodsListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect_time, null);
        }
        ProductInfo day = items.get(position);
        // A null time shows as empty, and a longer value is cut to its first 10 characters.
        String time = day.timeCreate == null ? "" : day.timeCreate;
        ((TextView) convertView.findViewById(R.id.m_time_tv)).setText(time.length() > 10 ? time.substring(0, 10) : time);
        LinearLayout goodsLl = (LinearLayout) convertView.findViewById(R.id.m_goods_ll);
        // A recycled row still holds the goods of its previous day, so they are removed before the
        // new goods are added.
        goodsLl.removeAllViews();
        List<ProductInfo> goods = from == 2 ? day.productViewedTimeList : day.productFavoriteTimeList;
        // A null goods list just leaves the day with no goods.
        for (int i = 0; goods != null && i < goods.size(); i++) {
            goodsLl.addView(goodsView(goods.get(i), position, i, goodsLl));
        }
        return convertView;
    }

    private View goodsView(final ProductInfo info, final int position, final int choose, ViewGroup parent) {
        // Inflates against the parent so its layout params apply, but does not attach; the caller
        // adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_collect_goods, parent, false);
        Utils.LoadPicUrl(context, info.productLogo, (ImageView) view.findViewById(R.id.image), "", "pic");
        ((TextView) view.findViewById(R.id.name)).setText(info.productName);
        ((TextView) view.findViewById(R.id.m_price_tv)).setText("¥" + info.priceDiscount);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("productId", info.productId);
                context.startActivity(intent);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the normal click that opens the
                // details does not fire as well.
                EventBus.getDefault().post(new StatusEvent("delete", position, choose));
                return true;
            }
        });
        View delete = view.findViewById(R.id.m_delete_tv);
        delete.setVisibility("delete".equals(type) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same event as the long press: the day row and the goods index inside
                // it.
                EventBus.getDefault().post(new StatusEvent("delete", position, choose));
            }
        });
        view.findViewById(R.id.m_share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on share when no listener is set, and the account is not loaded
                // in that case.
                if (listener != null) {
                    UserInfos user = AccountInfo.getInstance().loadAccount();
                    // The link adds the product id, appid, the user's uniqueCode as fromunique,
                    // and the user id as both fromuid and userId, with typeFlag=1, to
                    // Api.SHARE_URL.
                    String url = Api.SHARE_URL + "goods_details.html?productId=" + info.productId
                            + "&appid=" + Api.appid
                            + "&fromunique=" + user.uniqueCode
                            + "&fromuid=" + user.userId
                            + "&typeFlag=1"
                            + "&userId=" + user.userId;
                    // The product name is passed as the share content, and the logo goes through
                    // Utils.UrlWithHttp.
                    listener.shareGoods(info.productId, info.productName, url, Utils.UrlWithHttp(info.productLogo));
                }
            }
        });
        return view;
    }

    /**
     * Called with the product id, name, built link and image.
     */
    public interface ShareGoodsListener {
        void shareGoods(String productIds, String content, String url, String image);
    }
}
