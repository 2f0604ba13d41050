package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Goods as grid cells, the grid twin of TicketGoodsAdapter (same type meaning); size is the
 * square image's side in dp.
 */
public class SelectedAdapter extends BaseAdapter {
    private Context context;
    private List<ProductInfo> productItems;
    private int type;
    private int size;

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setProductItems(List<ProductInfo> productItems) {
        this.productItems = productItems;
    }

    @Override
    public int getCount() {
        return productItems == null ? 0 : productItems.size();
    }

    @Override
    public Object getItem(int position) {
        return productItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selected, parent, false);
            View image = convertView.findViewById(R.id.image);
            image.getLayoutParams().width = Utils.dip2px(context, size);
            image.getLayoutParams().height = Utils.dip2px(context, size);
        }
        TicketGoodsAdapter.bindGoods(context, convertView, productItems.get(position), type);
        return convertView;
    }
}
