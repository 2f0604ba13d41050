/*
 * Shows a list of PlanDoctorInfo records as selectable rows and reports taps as add or delete
 * requests keyed by userId. The selection state lives in hashMap, which maps a userId to a
 * Boolean; the caller can replace it through setHashMap, and the adapter only reads it. Updating
 * the map and refreshing the list are left to whoever implements setOnClickListener. Rows whose
 * doctorFlag is false hide the check image and show unselectShow instead, but their tap handler is
 * still attached.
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
import com.personal.baseutils.model.PlanDoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DoctorSelectAdapter extends BaseAdapter {

    private Context context;
    private List<PlanDoctorInfo> doctorInfos;
    private setOnClickListener listener;
    /**
     * The map starts empty so lookups work before setHashMap is called; a userId that is not in
     * the map counts as unselected.
     */
    private HashMap<String, Boolean> hashMap = new HashMap<>();

    public void setListener(setOnClickListener listener) {
        this.listener = listener;
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setDoctorInfos(List<PlanDoctorInfo> doctorInfos) {
        this.doctorInfos = doctorInfos;
    }

    public DoctorSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return doctorInfos == null ? 0 : doctorInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // There is no URL tag check here, so the photo is requested again on every getView call.
        Utils.LoadPicUrl(context, doctorInfos.get(position).photourl, holder.icon, "", "head");
        holder.name.setText(doctorInfos.get(position).userName);
        holder.hospital.setText(doctorInfos.get(position).hospitalName);
        if (doctorInfos.get(position).doctorFlag) {
            holder.mCheckIv.setVisibility(View.VISIBLE);
            holder.unselectShow.setVisibility(View.GONE);
            // get returns null for an unknown id, so that check runs first, since unboxing null
            // would throw; a stored false and a missing key both show the unchecked image.
            if (hashMap.get(doctorInfos.get(position).userId) != null && hashMap.get(doctorInfos.get(position).userId)) {
                holder.mCheckIv.setImageResource(R.drawable.company_check_true);
            } else {
                holder.mCheckIv.setImageResource(R.drawable.company_check_false);
            }
        } else {
            holder.unselectShow.setVisibility(View.VISIBLE);
            // The unchecked image is reset so a recycled row shows no stale check, and INVISIBLE
            // keeps the image's space in the layout, unlike GONE.
            holder.mCheckIv.setImageResource(R.drawable.company_check_false);
            holder.mCheckIv.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every call, so the captured position always refers to this
        // row's current data.
        holder.mSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user is already selected, the tap asks for a delete, otherwise for an
                // add. For example, with the map {"7": true}, the row with userId "7" calls
                // onDelete("7") and userId "8" calls onAdd("8"); the map itself is not changed
                // here.
                if (hashMap.get(doctorInfos.get(position).userId) != null && hashMap.get(doctorInfos.get(position).userId)) {
                    // With no listener set, the tap does nothing.
                    if (listener != null) {
                        listener.onDelete(doctorInfos.get(position).userId);
                    }
                } else {
                    if (listener != null) {
                        listener.onAdd(doctorInfos.get(position).userId);
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * Holds one row's views; ButterKnife fills them from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.m_check_iv)
        ImageView mCheckIv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.unselect_show)
        View unselectShow;
        @BindView(R.id.m_select_ll)
        LinearLayout mSelectLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the userId from a tap: onAdd when that user is not marked true in the map, onDelete
     * when it is.
     */
    public interface setOnClickListener {
        void onAdd(String userId);

        void onDelete(String userId);
    }
}
