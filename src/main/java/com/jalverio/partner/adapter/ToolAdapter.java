/*
 * Fills category cells from the list given to setSubItems. setSize must be called before the first
 * getView, because the icon size is applied only when a cell is inflated, while type is read on
 * every bind to pick the image style.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Category cells: icon over name; size is the icon's side in dp. Type 1 is the store's tool row,
 * whose icons are round; type 2 the sub-category grid.
 */
public class ToolAdapter extends ListBaseAdapter<CategoryInfo> {
    private int type;
    private int size;

    public ToolAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubItems(List<CategoryInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the root's layout params
            // from the XML without adding the view twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tool, parent, false);
            View image = convertView.findViewById(R.id.image);
            // Recycled cells keep the size they were inflated with, so a later setSize call
            // affects only cells created after it.
            image.getLayoutParams().width = Utils.dip2px(context, size);
            image.getLayoutParams().height = Utils.dip2px(context, size);
        }
        CategoryInfo info = items.get(position);
        // The logo is loaded on every bind, because a recycled cell still shows the previous
        // category's image; only type 1 passes "round", and every other type passes an empty
        // style.
        Utils.LoadPicUrl(context, info.categoryLogo, (ImageView) convertView.findViewById(R.id.image),
                type == 1 ? "round" : "", "pic");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.categoryName);
        return convertView;
    }
}
