/*
 * Lists ProductInfo goods, one row each with logo, name, a price prefixed with ￥ and an optional
 * delete icon. The adapter never removes items itself. A tap on the delete icon only reports the
 * row position to an OnDeleteListener, and the caller changes the list and refreshes.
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
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    private boolean isShow = true;
    private List<ProductInfo> list;
    private OnDeleteListener listener;

    /**
     * A null list is replaced by an empty ArrayList, so getCount and getItem never see null. A
     * non-null list is kept as given, so outside changes to it show on the next refresh.
     */
    public GoodsAdapter(Context context, List<ProductInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Only read inside getView, so the icon's visibility changes on visible rows once the caller
     * calls notifyDataSetChanged.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent, which the AdapterView does itself.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_goods, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String url = Utils.UrlWithHttp(list.get(i).productLogo);
        Utils.LoadPicUrl(context, url, holder.goods_imageView, "", "pic");
        holder.title_textView.setText(list.get(i).productName);


        // The partner price wins when present: minPricePartner "99" shows "￥99" whatever
        // minPriceDiscount holds. Only a null partner price falls back to the discount price.
        if (list.get(i).minPricePartner != null) {
            holder.price_textView.setText("￥" + list.get(i).minPricePartner );
        } else {
            holder.price_textView.setText("￥" + list.get(i).minPriceDiscount);
        }


        if (isShow) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }


        // Set on every call so a recycled row reports the position it now shows, not the one it
        // was first built for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetele(i);
                }
            }
        });


        return view;
    }

    class ViewHolder {
        @BindView(R.id.goods_layout)
        LinearLayout goods_layout;
        @BindView(R.id.goods_imageView)
        ImageView goods_imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.price_textView)
        TextView price_textView;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteListener {
        void onDetele(int i);
    }
}
