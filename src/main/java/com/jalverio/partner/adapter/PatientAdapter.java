/*
 * Adapts a list of PatientInfo records into recyclable list rows showing photo, name, gender icon,
 * age, diseases and contact buttons. The caller supplies the list through setPatientInfos and a
 * listener through setListener. getView reuses the ViewHolder stored as a row's tag, rebinds every
 * widget for the position, and rewires the phone, message and apply buttons to report that
 * position to OnButtonListener. Nothing here calls notifyDataSetChanged, so after replacing the
 * list the caller must refresh the list view itself.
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
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class PatientAdapter extends BaseAdapter {
    private Context context;
    private List<PatientInfo> patientInfos;
    private OnButtonListener listener;

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference as given; a null list makes getCount report zero rows.
     */
    public void setPatientInfos(List<PatientInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public PatientAdapter(Context context ) {
        this.context = context;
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
        // The position doubles as the id, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder in its tag, so inflation and view
        // lookup happen only when the list has no spare row to reuse.
        ViewHolder viewHolder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_patient_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context,patientInfos.get(position).headUrl,viewHolder.logo,"","pic");
        viewHolder.name.setText(patientInfos.get(position).name);
        // Comma-separated disease names are shown with 、 as separator, so "a,b" becomes "a、b". An
        // empty or null value is set unchanged, so a recycled row never keeps the previous
        // patient's text.
        if (!TextUtils.isEmpty(patientInfos.get(position).diseaseNames)){
            viewHolder.illness.setText(patientInfos.get(position).diseaseNames.replace(",","、"));
        }else {
            viewHolder.illness.setText(patientInfos.get(position).diseaseNames);
        }
        if (patientInfos.get(position).age!=null){
            viewHolder.age.setText(patientInfos.get(position).age+ "岁");
        }else{
            viewHolder.age.setText("保密");
        }
        // Gender "0" shows the girl icon and "1" the boy icon. Any other value hides the icon with
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if ("0".equals(patientInfos.get(position).gender)){
            viewHolder.sexImage.setVisibility(View.VISIBLE);
            viewHolder.sexImage.setImageResource(R.mipmap.girl);
        }else if ("1".equals(patientInfos.get(position).gender)){
            viewHolder.sexImage.setVisibility(View.VISIBLE);
            viewHolder.sexImage.setImageResource(R.mipmap.boy);
        } else {
            viewHolder.sexImage.setVisibility(View.INVISIBLE);
        }
        // Only actived equal to "1" enables the message button. Otherwise the button is grayed and
        // disabled and the two status labels appear; a disabled view does not fire its click
        // listener, so onMessage is reported only for activated patients.
        if (!TextUtils.isEmpty(patientInfos.get(position).actived) && patientInfos.get(position).actived.equals("1")) {
            viewHolder.mActivedTv.setVisibility(View.GONE);
            viewHolder.mApplyTv.setVisibility(View.GONE);
            viewHolder.message.setImageResource(R.mipmap.message);
            viewHolder.message.setEnabled(true);
        } else {
            viewHolder.mApplyTv.setVisibility(View.VISIBLE);
            viewHolder.mActivedTv.setVisibility(View.VISIBLE);
            viewHolder.message.setImageResource(R.mipmap.message_gray);
            viewHolder.message.setEnabled(false);
        }
        // Listeners are replaced on every bind because the row may be reused for another position.
        // Each captures the final position, so callbacks report the row currently shown, and with
        // no listener set the click is dropped.
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCall(position);
                }
            }
        });

        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onMessage(position);
                }
            }
        });
        viewHolder.mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onApply(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex_image)
        ImageView sexImage;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.illness)
        TextView illness;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.m_apply_tv)
        TextView mApplyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnButtonListener{
        void onCall(int index);
        void onMessage(int index);
        void onApply(int index);
    }
}
