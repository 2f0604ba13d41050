/*
 * Each row's look is chosen by type: type 2 binds serviceList entries and their checked state from
 * the caller's map, and every other type binds infos. The map is shared by reference, so toggles
 * made here are what the caller later reads. Entries are keyed by row position, and a missing key
 * counts as unchecked.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProfitInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Option rows. Type 1 lists the strings of setInfos. Type 2 lists services by serviceName with a
 * check mark; tapping a row flips its entry in the shared map, which the dialog reads on save.
 */
public class CommonAdapter extends BaseAdapter {
    private Context context;
    private int type;
    private String[] infos;
    private List<ProfitInfo> serviceList;
    /**
     * Maps position to a checked flag and stays owned by the caller. It must be set before any
     * type 2 row is drawn.
     */
    private HashMap<Integer, Boolean> map;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setServiceList(List<ProfitInfo> serviceList) {
        this.serviceList = serviceList;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
    }

    @Override
    public int getCount() {
        // Type 2 counts services, and any other type, including the default 0, counts infos. A
        // null list or array gives no rows.
        if (type == 2) {
            return serviceList == null ? 0 : serviceList.size();
        }
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return type == 2 ? serviceList.get(position) : infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_common, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        ImageView checkIv = (ImageView) convertView.findViewById(R.id.check_iv);
        if (type == 2) {
            text.setText(serviceList.get(position).serviceName);
            checkIv.setVisibility(View.VISIBLE);
            // Boolean.TRUE.equals treats an absent or null entry as unchecked, so the map need not
            // be filled in advance.
            checkIv.setImageResource(Boolean.TRUE.equals(map.get(position))
                    ? R.drawable.company_check_true : R.drawable.company_check_false);
            // The listener is set on every bind because a recycled view still carries the one for
            // its previous position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the entry, so absent or false becomes true and true becomes false,
                    // then redraws so the check mark follows.
                    map.put(position, !Boolean.TRUE.equals(map.get(position)));
                    notifyDataSetChanged();
                }
            });
        } else {
            text.setText(infos[position]);
            checkIv.setVisibility(View.GONE);
        }
        return convertView;
    }
}
