/*
 * A list adapter that shows DoctorInfo entries as rows with a photo, a name, a checkbox and a
 * noTouch overlay. Which rows are checked is held in the static SharePatientActivity.hashMap,
 * keyed by doctorUid. That map is shared with the activity, and the checkbox state is read back
 * from it on every bind, so recycled rows show the right state. Ticking or unticking a box changes
 * the map and then calls the optional OnSelectPatientListener. setPatientInfos and setBelongTo
 * only store their values; they do not call notifyDataSetChanged.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class SharePatientAdapter extends BaseAdapter{
    private Context context;
    private List<DoctorInfo> patientInfos;
    private OnSelectPatientListener listener;
    /**
     * Chooses whether the noTouch overlay is shown; see getView.
     */
    private String belongTo;

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public SharePatientAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnSelectPatientListener listener) {
        this.listener = listener;
    }


    public void setPatientInfos(List<DoctorInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }



    @Override
    public int getCount() {
        return patientInfos==null?0:patientInfos.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are inflated once and then reused; the holder travels with the view as its tag.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_share_patient,null);
            holder =new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context,patientInfos.get(position).photoUrl,holder.logo,"","pic");
        holder.text.setText(patientInfos.get(position).name);
        // A new listener replaces the old one on each bind, so it captures this row's position and
        // not the position of the row it was recycled from.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()){
                    // Only the key matters in this file; the stored value is never read here.
                    SharePatientActivity.hashMap.put(patientInfos.get(position).doctorUid,"C2C");
                }else {
                    SharePatientActivity.hashMap.remove(patientInfos.get(position).doctorUid);
                }
                if (listener!=null)
                    listener.onPatient();
            }
        });
        // The box is set after the listener is attached. setChecked does not fire an
        // OnClickListener, so the map is not changed here.
        if (SharePatientActivity.hashMap.containsKey(patientInfos.get(position).doctorUid)){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        // The overlay is shown only when belongTo is exactly "2". Null, empty, "1,2,3" or any
        // other value such as "2,3" hides it.
        if (TextUtils.isEmpty(belongTo) || belongTo.equals("1,2,3")){
            holder.noTouch.setVisibility(View.GONE);
        }else {
            if (belongTo.equals("2")){
                holder.noTouch.setVisibility(View.VISIBLE);
            }else {
                holder.noTouch.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public interface OnSelectPatientListener{
        void onPatient();
    }

    /**
     * Holds the row's views so getView need not look them up again on reuse.
     */
    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.no_touch)
        View noTouch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
