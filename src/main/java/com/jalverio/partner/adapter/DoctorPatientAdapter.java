/*
 * Supplies a list of PatientInfo records to a list widget, one row per patient showing the name,
 * the activation state and the last-added time. setPatientInfos swaps the list reference and
 * setOnStatusListenner stores the callback, and neither one calls notifyDataSetChanged. getView
 * reuses rows through a ViewHolder stored in each row's tag and rewrites every view on each call.
 * Only inactive rows get a click handler, and it reports the row's position to the listener.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnStatusListenner;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class DoctorPatientAdapter extends BaseAdapter {
    private Context context;
    private List<PatientInfo> patientInfos;
    private OnStatusListenner onStatusListenner;

    public DoctorPatientAdapter(Context context) {
        this.context = context;
    }

    public void setPatientInfos(List<PatientInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return patientInfos == null ? 0 : patientInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return patientInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_patient, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(patientInfos.get(position).name);
        // actived is compared as the text "1"; any other value takes the invite branch.
        if (patientInfos.get(position).actived.equals("1")) {
            holder.mActivedTv.setText("已激活");
            // Each branch resets every property the other branch sets, because a recycled row may
            // still show the other state; clearing the listener stops an active row from firing
            // the invite callback.
            holder.mActivedTv.setBackgroundResource(0);
            holder.mActivedTv.setOnClickListener(null);
            holder.mActivedTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        } else {
            holder.mActivedTv.setText("再邀请");
            holder.mActivedTv.setBackgroundResource(R.drawable.deep_theme_to_light_theme_new);
            holder.mActivedTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mActivedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured when the listener was attached, and
                    // each getView call replaces the listener, so it always matches the row's
                    // current data; the text argument is always empty.
                    onStatusListenner.status("", position);
                }
            });
        }
        if (!TextUtils.isEmpty(patientInfos.get(position).addLastTime)) {
            // 19 is the length of the pattern yyyy-MM-dd HH:mm:ss, so any trailing part is cut off
            // before parsing; a non-empty value shorter than 19 characters makes substring throw.
            // The result is then reformatted to MM/dd HH:mm.
            String timeTemp = Utils.convertTime(patientInfos.get(position).addLastTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            holder.time.setText(Utils.convertDate(timeTemp, "MM/dd HH:mm"));
        } else {
            // An empty time clears any text left over from a recycled row.
            holder.time.setText("");
        }
        return convertView;

    }

    /**
     * Holds one row's views; ButterKnife fills them from the ids on the annotated fields.
     */
    static class ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
