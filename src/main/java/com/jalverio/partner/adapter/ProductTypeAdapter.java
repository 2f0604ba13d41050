/*
 * Shows a vertical list of type names in which one row, at curPosition, is drawn as selected.
 * Items come in through setItems; a null list gives zero rows. getView reuses recycled rows
 * through a holder kept in each row's tag, styles the row as selected or not, then sets the label
 * text. Changing curPosition only affects rows as they are drawn again.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {

    List<String> items;
    Context context;
    public int curPosition = 0;     //当前选中的项目

    /**
     * Stores the list as given, without refreshing the view.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public ProductTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if no list has been set, though getCount reports 0 in that case.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TypeAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar, null);
            holder = new TypeAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TypeAdapter.ViewHolder) convertView.getTag();
        }

        // Both branches set background, text colour and line visibility because a recycled row
        // still carries the styling of the position it last showed. For example, a row that was
        // selected and is reused for another position must lose its white background and its line.
        if (curPosition == position) {
            holder.mTypeLl.setBackgroundResource(R.color.white);
            holder.mTypeTv.setTextColor(0x99ff4b00);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.mTypeLl.setBackgroundResource(R.color.graylight);
            holder.mTypeTv.setTextColor(0x99666666);
            holder.line.setVisibility(View.GONE);
        }

        holder.mTypeTv.setText(items.get(position));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.line) View line;
        @BindView(R.id.m_type_tv) TextView mTypeTv;
        @BindView(R.id.m_type_ll) LinearLayout mTypeLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
