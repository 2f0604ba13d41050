/*
 * A list adapter for shopping-cart ProductInfo entries. Each row shows an image, a title, an
 * attribute line, a current price, a struck-through old price, a quantity and a hidden income
 * field. Selection is kept in a map from list position to Boolean; the choice icon toggles it and
 * reports each change to OnChangeStatusListenner. A row counts as valid only when both productIsOn
 * and attrStatus equal "1". Other rows are greyed out, show the invalid marker and cannot be
 * selected. Because rows are recycled, every bind sets visibility, colours and the enabled state
 * again.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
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

public class ShareShopCartAdapter extends BaseAdapter {
    private Context context;
    private List<ProductInfo> items;
    /**
     * Keyed by list position, not by product, so it must match the current order of items. A
     * missing key means not selected.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    private OnChangeStatusListenner onChangeStatusListenner;

    public void setOnChangeStatusListenner(OnChangeStatusListenner onChangeStatusListenner) {
        this.onChangeStatusListenner = onChangeStatusListenner;
    }

    public ShareShopCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's map itself, so later clicks write straight into it.
     */
    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_share_shop_cart, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The logo path goes through Utils.UrlWithHttp before it is loaded into the image view.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(items.get(position).productattr.productLogo), holder.mPicIv, "", "pic");
        holder.mTitleTv.setText(items.get(position).productInfo.productName);
        // An empty discount price shows "¥0". Otherwise the value is added after "¥", so "12.5"
        // shows as "¥12.5".
        if (Utils.isEmpty(items.get(position).productattr.priceDiscount)) {
            holder.mPriceTv.setText("¥0");
        } else
            holder.mPriceTv.setText("¥" + items.get(position).productattr.priceDiscount);

        if (Utils.isEmpty(items.get(position).productattr.priceMarket)) {
            holder.mOldPriceTv.setText("¥0");
        } else
            holder.mOldPriceTv.setText("¥" + items.get(position).productattr.priceMarket);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. It is set on
        // each bind because the paint belongs to the reused view.
        holder.mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows the quantity after an "x", so a quantity of 3 reads "x3".
        holder.mNumberTv.setText("x" + items.get(position).quantity);
        if (Utils.isEmpty(items.get(position).productattr.earningPartner)) {
            holder.mIncomeTv.setText("收入:¥0");
        } else {
            holder.mIncomeTv.setText("收入:¥" + items.get(position).productattr.earningPartner);
        }
        // Income text is filled in but hidden. INVISIBLE still keeps its space in the layout.
        holder.mIncomeTv.setVisibility(View.INVISIBLE);
        // Titles are combined only as prefixes: attr1; attr1 and attr2; or all three. With all
        // three this gives, for example, "Color:Red,Size:L,Style:A". Any other combination, such
        // as attr2 alone, clears mTypeTv.
        if (Utils.isEmpty(items.get(position).productInfo.attr1Title) && Utils.isEmpty(items.get(position).productInfo.attr2Title) && Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText("");
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && Utils.isEmpty(items.get(position).productInfo.attr2Title) && Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1);
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && !Utils.isEmpty(items.get(position).productInfo.attr2Title) && Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + "," + items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2);
        } else if (!Utils.isEmpty(items.get(position).productInfo.attr1Title) && !Utils.isEmpty(items.get(position).productInfo.attr2Title) && !Utils.isEmpty(items.get(position).productInfo.attr3Title)) {
            holder.mTypeTv.setText(items.get(position).productInfo.attr1Title + ":" + items.get(position).productattr.attr1 + "," + items.get(position).productInfo.attr2Title + ":" + items.get(position).productattr.attr2 + "," + items.get(position).productInfo.attr3Title + ":" + items.get(position).productattr.attr3);
        } else {
            holder.mTypeTv.setText("");
        }
        // The null check comes first so that an absent key is not unboxed. Both absent and false
        // show the unchecked circle.
        if (hashMap.get(position) != null && hashMap.get(position)) {
            holder.mChoiceIv.setImageResource(R.drawable.company_check_true);
        } else {
            holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
        }
        /*------------------------无效状态和下架单独提醒-------------------------------*/
        if (items.get(position).productInfo.productIsOn.equals("1") && items.get(position).productattr.attrStatus.equals("1")) {//如果有效
            holder.mInvalidIv.setVisibility(View.GONE);
            holder.mChoiceIv.setVisibility(View.VISIBLE);
            // These colours restore the normal look that an invalid row may have left on this
            // recycled view.
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.second_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            // Enabled again because a recycled view may have been disabled by the invalid branch.
            holder.mChoiceIv.setEnabled(true);
            // The listener captures this bind's position and holder. It replaces any listener set
            // on an earlier bind of the same view.
            holder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that Utils.isFastDoubleClick flags are ignored, so a quick double tap
                    // toggles only once.
                    if (!Utils.isFastDoubleClick()) {
                        // Toggles the map entry and the icon together, then reports the new state.
                        // The list is not redrawn.
                        if (hashMap.get(position) != null && hashMap.get(position)) {
                            hashMap.put(position, false);
                            holder.mChoiceIv.setImageResource(R.drawable.circle_gray_white);
                            onChangeStatusListenner.changeStatus(false);
                        } else {
                            hashMap.put(position, true);
                            holder.mChoiceIv.setImageResource(R.drawable.company_check_true);
                            onChangeStatusListenner.changeStatus(true);
                        }
                    }
                }
            });
        } else {//全部无效状态同样状态
            // The choice icon is made invisible and disabled, so a listener left over from an
            // earlier valid bind gets no taps on this row.
            holder.mInvalidIv.setVisibility(View.VISIBLE);
            holder.mChoiceIv.setVisibility(View.INVISIBLE);
            holder.mChoiceIv.setEnabled(false);
            holder.mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mTypeTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mOldPriceTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
            holder.mNumberTv.setTextColor(ContextCompat.getColor(context, R.color.third_txt_color));
        }
        return view;
    }

    public interface OnChangeStatusListenner {
        void changeStatus(boolean isSelect);
    }

    /**
     * Holds the row's nine views so a reused row needs no lookups.
     */
    static class ViewHolder {
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_old_price_tv)
        TextView mOldPriceTv;
        @BindView(R.id.m_income_tv)
        TextView mIncomeTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_invalid_iv)
        ImageView mInvalidIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
