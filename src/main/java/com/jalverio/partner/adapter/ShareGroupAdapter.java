package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Groups to share to, with a check box. Checking puts the group into SharePatientActivity.hashMap
 * keyed by its IM group id (sGroupId) with the server groupId as value; the box state is read
 * back from that map on every bind. Each change is reported through onGroup().
 */
public class ShareGroupAdapter extends ListBaseAdapter<IMGroupInfo> {
    private OnSelectGroupListener listener;

    public ShareGroupAdapter(Context context) {
        super(context);
    }

    public void setListener(OnSelectGroupListener listener) {
        this.listener = listener;
    }

    public void setGroupInfos(List<IMGroupInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_group, null);
        }
        final IMGroupInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.groupLogo, (ImageView) convertView.findViewById(R.id.logo), "", "pic");
        ((TextView) convertView.findViewById(R.id.text)).setText(info.groupName);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
        checkBox.setChecked(SharePatientActivity.hashMap.containsKey(info.sGroupId));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    SharePatientActivity.hashMap.put(info.sGroupId, info.groupId);
                } else {
                    SharePatientActivity.hashMap.remove(info.sGroupId);
                }
                if (listener != null) {
                    listener.onGroup();
                }
            }
        });
        return convertView;
    }

    public interface OnSelectGroupListener {
        void onGroup();
    }
}
