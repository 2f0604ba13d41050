/*
 * Lists DoctorInfo entries in adapter_doctor_item rows, showing photo, name, gender icon and
 * hospital name. Four buttons are forwarded to an OnDoctorButtonListener by row position: call,
 * message, apply and add patient. The actived value sets the row state. When it is "1", the two
 * status labels are hidden and the message button works. Otherwise the labels show and the message
 * button is grayed and disabled. The host sets the data with setArrayList and the callback with
 * setListener.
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
import java.util.List;

public class HomeDoctorAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns zero before setArrayList is called. The setter has no null
     * check, and getCount calls size() on whatever it holds.
     */
    private List<DoctorInfo> arrayList = new ArrayList<DoctorInfo>();
    private Context context;
    private OnDoctorButtonListener listener;

    public HomeDoctorAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnDoctorButtonListener listener) {
        this.listener = listener;
    }

    /**
     * This swaps the reference without notifying; call notifyDataSetChanged afterward for the rows
     * to change.
     */
    public void setArrayList(List<DoctorInfo> arrayList) {
        this.arrayList = arrayList;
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
        // A recycled row reuses its tagged holder. For that reason visibility, icons and enabled
        // state are set in both branches below, so no row keeps its previous item's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.image, "", "head");
        holder.name.setText(arrayList.get(position).name);
        // The extra text view is hidden on every row.
        holder.text.setVisibility(View.GONE);
        // "0" gives the girl icon and "1" the boy icon. null or any other value makes the icon
        // INVISIBLE, which, unlike GONE, keeps its space in the row.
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
        // Each listener is replaced on every call with this call's position, and does nothing
        // until setListener has supplied a callback.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDoctorCall(position);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDoctorMessage(position);
                }
            }
        });
        // The isEmpty check keeps a null from reaching equals. For a row whose actived is "0" or
        // null, message is disabled, so its listener does not fire and onDoctorMessage is reached
        // only from active rows.
        if (!TextUtils.isEmpty(arrayList.get(position).actived) && arrayList.get(position).actived.equals("1")) {
            holder.mActivedTv.setVisibility(View.GONE);
            holder.mApplyTv.setVisibility(View.GONE);
            holder.message.setImageResource(R.mipmap.message);
            holder.message.setEnabled(true);
        } else {
            holder.mApplyTv.setVisibility(View.VISIBLE);
            holder.mActivedTv.setVisibility(View.VISIBLE);
            holder.message.setImageResource(R.mipmap.message_gray);
            holder.message.setEnabled(false);
        }
        // This is set on every row, though the apply label is visible only on rows that are not
        // active.
        holder.mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDoctorApply(position);
                }
            }
        });
        //添加患者
        holder.addPatinet.setOnClickListener(new View.OnClickListener() {
            // Unlike message, this button and phone are never disabled, so they report clicks for
            // every row.
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onAddPatient(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's ten views, filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;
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
        TextView addPatinet;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every method receives the clicked row's index, the same index getItem takes.
     */
    public interface OnDoctorButtonListener {
        void onDoctorCall(int position);

        void onDoctorMessage(int position);

        void onDoctorApply(int position);

        void onAddPatient(int position);
    }
}
