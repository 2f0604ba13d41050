/*
 * Shows doctors grouped under hospital headers in an expandable list. The header list fixes the
 * group order, and each header string is the key into the map that holds that group's doctors. The
 * group count comes from the map's size, while headers are read by index from the list. Both must
 * therefore be set and hold the same headers. Each child row shows a photo, name, gender icon and
 * hospital, and its buttons report the group and child positions through the listener.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorHospitalAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group headers in display order. Entry i is both the text of group i and its key into
     * hashMap.
     */
    private ArrayList<String> arrayList;
    /**
     * Doctors for each header. A header with no entry in the map gives a group with no children.
     */
    private HashMap<String, List<DoctorInfo>> hashMap;
    /**
     * Optional. While it is null, all button clicks in child rows are dropped.
     */
    private onButtonListener listener;


    public void setListener(onButtonListener listener) {
        this.listener = listener;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    public DoctorHospitalAdapter(Context context) {
        this.context = context;
    }

    public void setHashMap(HashMap<String, List<DoctorInfo>> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public int getGroupCount() {
        // With a null map the list shows no groups, even if header strings have been set.
        return hashMap == null ? 0 : hashMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A header absent from the map yields zero children instead of failing on the lookup.
        return hashMap.get(arrayList.get(groupPosition)) == null ? 0 : hashMap.get(arrayList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns that group's doctor list, not its header string.
        return hashMap.get(arrayList.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hashMap.get(arrayList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within the group, so they change when data changes, which is why
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Header views are reused when the list offers one, and only their text is set again.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hospital_item, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(arrayList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows ignore convertView and are inflated fresh each time. Every visibility, image
        // and listener therefore starts from the layout's defaults.
        View childView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
        ImageView image = (ImageView) childView.findViewById(R.id.image);
        Utils.LoadPicUrl(context, hashMap.get(arrayList.get(groupPosition)).get(childPosition).photoUrl, image, "", "pic");
        TextView name = (TextView) childView.findViewById(R.id.name);
        name.setText(hashMap.get(arrayList.get(groupPosition)).get(childPosition).name);
        TextView text = (TextView) childView.findViewById(R.id.text);
        // The doctor row layout has a letter header view, which this grouped list always hides.
        text.setVisibility(View.GONE);
        ImageView sex = (ImageView) childView.findViewById(R.id.sex);
        // Gender "0" shows the girl icon and "1" the boy icon. Any other value, including null,
        // hides the icon but keeps its space.
        if ("0".equals(hashMap.get(arrayList.get(groupPosition)).get(childPosition).gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.girl);
        } else if ("1".equals(hashMap.get(arrayList.get(groupPosition)).get(childPosition).gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.boy);
        } else {
            sex.setVisibility(View.INVISIBLE);
        }
        TextView hospital = (TextView) childView.findViewById(R.id.hospital);
        hospital.setText(hashMap.get(arrayList.get(groupPosition)).get(childPosition).hospitalName);
        ImageView phone = (ImageView) childView.findViewById(R.id.phone);
        // Click handlers capture this call's group and child positions. The listener receives only
        // positions and must look up the doctor through the same header list and map.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCall(groupPosition, childPosition);
            }
        });
        final ImageView message = (ImageView) childView.findViewById(R.id.message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMessage(groupPosition, childPosition);
            }
        });
        TextView mActivedTv = (TextView) childView.findViewById(R.id.m_actived_tv);
        TextView mApplyTv = (TextView) childView.findViewById(R.id.m_apply_tv);
        // A doctor counts as active only when actived is exactly "1". An empty, null or other
        // value shows the not-active label and the apply action, and greys out and disables the
        // message button.
        if (TextUtils.isEmpty(hashMap.get(arrayList.get(groupPosition)).get(childPosition).actived) || !hashMap.get(arrayList.get(groupPosition)).get(childPosition).actived.equals("1")) {
            mActivedTv.setVisibility(View.VISIBLE);
            mApplyTv.setVisibility(View.VISIBLE);
            message.setImageResource(R.mipmap.message_gray);
            message.setEnabled(false);
        } else {
            mActivedTv.setVisibility(View.GONE);
            mApplyTv.setVisibility(View.GONE);
            message.setImageResource(R.mipmap.message);
            message.setEnabled(true);

        }
        // The apply handler is set on every row, but its view is visible only for doctors who are
        // not active.
        mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onDoctorApply(groupPosition, childPosition);
            }
        });
        TextView addPatient = (TextView) childView.findViewById(R.id.add_patient);
        // Adding a patient stays available whatever the doctor's active state.
        addPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAddPatient(groupPosition, childPosition);
            }
        });
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list can treat a tap on a doctor row as a
        // selection.
        return true;
    }

    public interface onButtonListener {
        void onMessage(int groupPosition, int childPosition);

        void onCall(int groupPosition, int childPosition);

        void onDoctorApply(int groupPosition, int childPosition);

        void onAddPatient(int groupPosition, int childPosition);
    }
}
