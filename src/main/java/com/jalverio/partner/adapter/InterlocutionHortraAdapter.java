/*
 * Shows a horizontal row of course labels in a RecyclerView, one TextView per CourseLabeInfo, with
 * one label drawn in a highlight color and its underline view visible. setCheck stores whether a
 * selection is active and at which position, and onBindViewHolder reads both. Rows that are
 * already bound change only when they are bound again. Clicks on a label go to the optional
 * OnItemClickListener with the position that was bound.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.OnItemClickListener;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.ArrayList;
import java.util.List;

public class InterlocutionHortraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseLabeInfo> list;
    private Context context;
    private boolean isHost;
    private OnItemClickListener onItemClickListener;
    /**
     * The highlighted position; it is read only while isHost is true.
     */
    private int tag;

    public InterlocutionHortraAdapter(Context context, List<CourseLabeInfo> list, int tag) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getItemCount and onBindViewHolder never meet
        // null. A non-null list is kept by reference.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * For example, setCheck(true, 2) highlights position 2 on the next bind. setCheck(false,
     * anything) falls back to highlighting position 0, whatever the second argument is.
     */
    public void setCheck(boolean isHost, int posion) {
        this.isHost = isHost;
        this.tag = posion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_hor, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Highlight the checked label, or the first one while no check has been set
        if (isHost) {
            if (tag == position) {
                // Both the color and the underline are set in every branch, because a recycled
                // holder keeps the look of the row it showed last.
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.pickerview_bg_topbar));
                viewHolder.line_interlocution_all.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
                viewHolder.line_interlocution_all.setVisibility(View.GONE);
            }
        } else if (position == 0) {
            viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.pickerview_bg_topbar));
            viewHolder.line_interlocution_all.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_interlocution_all.setTextColor(context.getResources().getColor(R.color.title_color));
            viewHolder.line_interlocution_all.setVisibility(View.GONE);
        }
        // Appending "" turns a null label name into the text "null" instead of passing null to
        // setText.
        viewHolder.btn_interlocution_all.setText(list.get(position).getLabelName() + "");
        // A new listener is attached on every bind and captures that bind's position. If items
        // shift without a rebind, the old position is reported.
        viewHolder.btn_interlocution_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnItemClickListener supplies a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The three fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_interlocution_all)
        TextView btn_interlocution_all;
        @BindView(R.id.line_interlocution_all)
        View line_interlocution_all;
        @BindView(R.id.linear_recy_item)
        LinearLayout linear_recy_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
