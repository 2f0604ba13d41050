/*
 * Shows a list of diseases as check boxes and records which ones the user ticks. Two maps keyed by
 * disease id drive each row. Ids picked on an earlier occasion render checked and disabled. Ids
 * ticked now are collected in a second map. Callers set the disease list and the earlier map, then
 * read the second map back through getHashMap after the user has finished.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DiseaseInfo;

import java.util.HashMap;
import java.util.List;

public class DiseaseItemAdapter extends BaseAdapter {
    private Context context;
    private List<DiseaseInfo> diseaseInfos;
    /**
     * Ids ticked during this use of the adapter. Key and value are both the disease id, so ticking
     * the same disease twice leaves one entry.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Ids that are locked from an earlier selection. setIsCheckHashMap replaces this reference
     * outright rather than merging into it.
     */
    private HashMap<String, String> isCheckHashMap = new HashMap<>();

    /**
     * 设置上一次选中不可编辑的状况
     */
    public void setIsCheckHashMap(HashMap<String, String> isCheckHashMap) {
        this.isCheckHashMap = isCheckHashMap;
    }

    /**
     * 得到本次选中的病
     */
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public DiseaseItemAdapter(Context context) {
        this.context = context;
    }

    public void setDiseaseInfos(List<DiseaseInfo> arrayList) {
        this.diseaseInfos = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return diseaseInfos == null ? 0 : diseaseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_disease_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图仍带着上一个位置的监听，先移除再设置选中状态
        holder.checkBox.setOnCheckedChangeListener(null);
        // Locked ids take priority over the session map: they always render checked and disabled,
        // whatever hashMap holds.
        if (isCheckHashMap.containsKey(diseaseInfos.get(position).diseaseId)) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
        } else {
            // Otherwise the checked state comes from the session map. A recycled row therefore
            // shows this position's state and not the state of the row it last displayed.
            if (hashMap.containsKey(diseaseInfos.get(position).diseaseId))
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
            // Re-enable explicitly, because a recycled view may have been disabled by a locked
            // row.
            holder.checkBox.setEnabled(true);

        }
        holder.checkBox.setText(diseaseInfos.get(position).diseaseName);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes on locked ids are ignored. The listener captures this call's position,
                // so it updates the entry for the disease shown right now.
                if (!isCheckHashMap.containsKey(diseaseInfos.get(position).diseaseId)) {
                    if (isChecked)
                        hashMap.put(diseaseInfos.get(position).diseaseId, diseaseInfos.get(position).diseaseId);
                    else {
                        hashMap.remove(diseaseInfos.get(position).diseaseId);
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
