/*
 * Each row shows the hospital name and, only when the hospital lies outside the chosen region, its
 * province, city and area names joined without separators. The three setters set the chosen ids,
 * which stay until changed. The setters do not redraw.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.HospitalInfo;

import java.util.List;

/**
 * Hospitals found by the search. A hospital outside the region chosen in the dialog (province,
 * city and area ids, each compared only when set) also shows its own region under the name.
 */
public class HostipalAdapter extends ListBaseAdapter<HospitalInfo> {
    private String provinceId, cityId, areaId;

    public HostipalAdapter(Context context) {
        super(context);
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setHospitalInfos(List<HospitalInfo> items) {
        this.items = items;
    }

    /**
     * True only when a region level was chosen and this hospital's id for that level is different.
     * Chosen null or "" gives false, and chosen "12" gives false with own "12" and true with own
     * "13" or null.
     */
    private static boolean differs(String chosen, String own) {
        return chosen != null && !chosen.isEmpty() && !chosen.equals(own);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hostipal, null);
        }
        HospitalInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.hospitalName);
        TextView address = (TextView) convertView.findViewById(R.id.address);
        if (differs(provinceId, info.provinceId) || differs(cityId, info.cityId) || differs(areaId, info.areaId)) {
            address.setVisibility(View.VISIBLE);
            // Null names become empty so the line never contains the word null.
            address.setText((info.provinceName == null ? "" : info.provinceName)
                    + (info.cityName == null ? "" : info.cityName)
                    + (info.areaName == null ? "" : info.areaName));
        } else {
            address.setVisibility(View.GONE);
        }
        return convertView;
    }
}
