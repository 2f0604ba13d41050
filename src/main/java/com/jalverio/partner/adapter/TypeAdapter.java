/*
 * Renders the category bar and styles each row by comparing its position with the public
 * curPosition field. Callers change that field directly, and the new styling appears only when the
 * rows are bound again.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.CategoryInfo;

import java.util.List;

/**
 * Top-level category bar: the row at curPosition is drawn selected (white, theme text, marker
 * line), the others grey. Its ViewHolder is shared with ProductTypeAdapter.
 */
public class TypeAdapter extends ListBaseAdapter<CategoryInfo> {
    /**
     * Defaults to the first row; nothing checks the range, so a value outside the list leaves
     * every row grey.
     */
    public int curPosition = 0;

    public TypeAdapter(Context context) {
        super(context);
    }

    public void setItems(List<CategoryInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set background, text colour and marker, because a recycled row may still
        // carry the other state.
        if (curPosition == position) {
            holder.mTypeLl.setBackgroundResource(R.color.white);
            // Both text colours use alpha 0x99, so the text is drawn partly transparent.
            holder.mTypeTv.setTextColor(0x99ff4b00);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.mTypeLl.setBackgroundResource(R.color.graylight);
            holder.mTypeTv.setTextColor(0x99666666);
            holder.line.setVisibility(View.GONE);
        }
        holder.mTypeTv.setText(items.get(position).categoryName);
        return convertView;
    }

    /**
     * Cached in the row's tag, so the three findViewById lookups run once per inflated row and not
     * on every bind.
     */
    static class ViewHolder {
        View line;
        TextView mTypeTv;
        LinearLayout mTypeLl;

        ViewHolder(View view) {
            line = view.findViewById(R.id.line);
            mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
            mTypeLl = (LinearLayout) view.findViewById(R.id.m_type_ll);
        }
    }
}
