/*
 * Backs a list of ordered products, turning each ProductInfo into a row with picture, name,
 * attribute summary, discount price, struck-through market price, quantity and a hidden income
 * line. Callers supply the product list with setItems and, optionally, a map of product ids to
 * flags with setFlagMap. Neither setter refreshes the list, so the owner must notify the adapter
 * itself. getView reuses the ViewHolder kept in a row's tag and sets every state-bearing property
 * on each call, so recycled rows don't keep another product's visibility or colour.
 */
package com.jalverio.partner.adapter;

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
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> items;
    /**
     * Maps product id to a flag. A true value shows the no_sale image and gives the title the note
     * colour; false, or a missing key, gives the normal title colour.
     */
    private HashMap<String, Boolean> flagMap = new HashMap<>();

    public void setFlagMap(HashMap<String, Boolean> flagMap) {
        this.flagMap = flagMap;
    }

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, as before setItems is called, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the row XML's layout
            // params while leaving the ListView to attach the row.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_goods, viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context,items.get(i).productLogo,viewHolder.mPicIv, "", "pic");
        viewHolder.mTitleTv.setText(items.get(i).productName);
        viewHolder.mPriceTv.setText(items.get(i).priceDiscount);
        // Attributes are joined as title:value pairs separated by semicolons, stopping at the
        // first empty title among attr2Title and attr3Title. For example, Color/Red and Size/L
        // with an empty attr3Title give Color:Red;Size:L.
        if(Utils.isEmpty(items.get(i).attr2Title)){
            viewHolder.mInfoTv.setText(items.get(i).attr1Title+":"+items.get(i).attr1);
        }else if(Utils.isEmpty(items.get(i).attr3Title)){
            viewHolder.mInfoTv.setText(items.get(i).attr1Title+":"+items.get(i).attr1
                    +";"+items.get(i).attr2Title+":"+items.get(i).attr2);
        }else{
            viewHolder.mInfoTv.setText(items.get(i).attr1Title+":"+items.get(i).attr1
                    +";"+items.get(i).attr2Title+":"+items.get(i).attr2
                    +";"+items.get(i).attr3Title+":"+items.get(i).attr3);
        }
        viewHolder.mOldPriceTv.setText("¥"+items.get(i).priceMarket);
        viewHolder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // The market price is hidden, keeping its space, when both prices are non-empty and parse
        // to the same number, so 10 and 10.00 count as equal. If either price is empty, it is
        // shown. A non-numeric string makes parseDouble throw.
        if(!TextUtils.isEmpty(items.get(i).priceDiscount)&&
                !TextUtils.isEmpty(items.get(i).priceMarket)&&
                Double.parseDouble(items.get(i).priceDiscount)==Double.parseDouble(items.get(i).priceMarket)
                ){
            viewHolder.mOldPriceTv.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.mOldPriceTv.setVisibility(View.VISIBLE);
        }
        viewHolder.mIncomeTv.setText("收入:¥"+items.get(i).settleBuy);
        // The income text is filled in, but the view is always made invisible here.
        viewHolder.mIncomeTv.setVisibility(View.INVISIBLE);
        viewHolder.mNumberTv.setText(items.get(i).number);
        // Only a mapped true shows the badge. Both other paths reset the badge and title colour
        // because the row may be a recycled one.
        if(flagMap.containsKey(items.get(i).productId)){
            if(flagMap.get(items.get(i).productId)){
                viewHolder.noSale.setVisibility(View.VISIBLE);
                viewHolder.mTitleTv.setTextColor(context.getResources().getColor(R.color.note_txt_color));
            }else{
                viewHolder.noSale.setVisibility(View.GONE);
                viewHolder.mTitleTv.setTextColor(context.getResources().getColor(R.color.title_color));
            }
        }else{
            viewHolder.noSale.setVisibility(View.GONE);
            viewHolder.mTitleTv.setTextColor(context.getResources().getColor(R.color.title_color));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_info_tv)
        TextView mInfoTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.no_sale)
        ImageView noSale;
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
