/*
 * Shows a flat list of doctors that is expected to be ordered so doctors sharing a first letter
 * sit together. A letter header appears above the first doctor of each run. setArrayList scans the
 * list once and records where each letter's run starts, and this map is exposed through
 * getHashMap. getView fills each recycled row from the doctor at its position and forwards button
 * clicks to the listener by position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    private OnButtonListener listener;
    private Context context;
    /**
     * Starts empty so getCount returns zero before setArrayList is called.
     */
    private List<DoctorInfo> arrayList = new ArrayList<>();
    private String[] sections;// 存放索引字母
    /**
     * Maps each first letter to the position where its run starts. An empty letter maps to the
     * last position that has one, since every such position overwrites the entry.
     */
    private HashMap<String, Integer> hashMap;

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * Replaces the list and rebuilds sections and hashMap from it in one pass, so the three always
     * describe the same data.
     */
    public void setArrayList(List<DoctorInfo> arrayList) {
        this.arrayList = arrayList;
        //初始化索引字母集合及每个索引开始的位置
        sections = new String[arrayList.size()]; // 存放存在的汉语拼音首字母
        hashMap = new HashMap<String, Integer>();
        // 将相同首字母的姓名归为一类
        for (int i = 0; i < arrayList.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = arrayList.get(i).fistrChar;
            if (!TextUtils.isEmpty(currentStr)) {
                // 上一个汉语拼音首字母，如果不存在为已排列的第一个
                String previewStr = (i - 1) >= 0 ? arrayList.get(i - 1).fistrChar : " ";

                // Example: letters A, A, B give the entries A→0 and B→2, and sections holds A,
                // null, B. Positions inside a run leave sections null. If one letter appears in
                // two separate runs, the later run's start overwrites the earlier one.
                if (!currentStr.equals(previewStr)) {

                    String name = arrayList.get(i).fistrChar;
                    hashMap.put(name, i);
                    sections[i] = name;
                }
            } else {
                // Empty or null letters are recorded at every such position, with "" as both key
                // and section.
                hashMap.put("", i);
                sections[i] = "";
            }
        }
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row text is set on every bind because views are recycled.
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.image, "", "head");
        holder.name.setText(arrayList.get(position).name);
        String currentStr = arrayList.get(position).fistrChar;
        // The first row compares against "", so it shows a header unless its own letter is the
        // empty string. Later rows show one only where the letter changes from the row above.
        String previewStr = (position - 1) >= 0 ? arrayList.get(position - 1).fistrChar : "";
        if (!TextUtils.equals(previewStr, currentStr)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(currentStr);
        } else {
            holder.text.setVisibility(View.GONE);
        }
        // Gender "0" shows the girl icon and "1" the boy icon. Any other value hides the icon but
        // keeps its space.
        if ("0".equals(arrayList.get(position).gender)) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.girl);
        } else if ("1".equals(arrayList.get(position).gender)) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.boy);
        } else {
            holder.sex.setVisibility(View.INVISIBLE);
        }
        holder.hospital.setText(arrayList.get(position).hospitalName);
        // Listeners are replaced on every bind, so a recycled row reports this call's position and
        // not the position it showed before.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCall(position);
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMessage(position);
            }
        });
        // Active means actived is exactly "1". Both branches set all four properties, so a
        // recycled row never keeps the state of the doctor it showed before.
        if (TextUtils.isEmpty(arrayList.get(position).actived) || !arrayList.get(position).actived.equals("1")) {
            holder.mActivedTv.setVisibility(View.VISIBLE);
            holder.mApplyTv.setVisibility(View.VISIBLE);
            holder.message.setImageResource(R.mipmap.message_gray);
            holder.message.setEnabled(false);
        } else {
            holder.mApplyTv.setVisibility(View.GONE);
            holder.mActivedTv.setVisibility(View.GONE);
            holder.message.setImageResource(R.mipmap.message);
            holder.message.setEnabled(true);
        }
        // The apply handler is always set, but its view is visible only for doctors who are not
        // active.
        holder.mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDoctorApply(position);
            }
        });
        holder.addPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAddPatient(position);
            }
        });
        return convertView;
    }


    /**
     * Callbacks receive only the row position. Callers resolve the doctor through getItem or their
     * own copy of the list.
     */
    public interface OnButtonListener {
        void onMessage(int position);

        void onCall(int position);

        void onDoctorApply(int position);

        void onAddPatient(int position);
    }

    /**
     * 循环复用的ViewHolder类
     */
    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.m_apply_tv)
        TextView mApplyTv;
        @BindView(R.id.add_patient)
        TextView addPatient;

        /**
         * Binding needs every annotated id to be present in the inflated doctor row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
