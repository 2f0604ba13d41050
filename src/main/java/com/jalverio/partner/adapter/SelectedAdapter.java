/*
 * Lays goods out as grid cells, using TicketGoodsAdapter.bindGoods for the content and adding only
 * the image sizing. setSize must be called before cells are first created, because size is applied
 * only when a cell is inflated; type is read on every bind.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Goods as grid cells, the grid twin of TicketGoodsAdapter (same type meaning); size is the
 * square image's side in dp.
 */
public class SelectedAdapter extends ListBaseAdapter<ProductInfo> {
    private int type;
    private int size;

    public SelectedAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setProductItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selected, parent, false);
            // Recycled cells keep these parameters, so a later setSize affects only newly inflated
            // cells. With size 100 the image becomes a square Utils.dip2px(context, 100) pixels on
            // each side.
            View image = convertView.findViewById(R.id.image);
            image.getLayoutParams().width = Utils.dip2px(context, size);
            image.getLayoutParams().height = Utils.dip2px(context, size);
        }
        TicketGoodsAdapter.bindGoods(context, convertView, items.get(position), type);
        return convertView;
    }
}
