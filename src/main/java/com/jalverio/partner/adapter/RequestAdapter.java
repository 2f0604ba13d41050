/*
 * Shows DoctorInfo entries as rows with a head image, an activation label, a name and a time. The
 * type string set through setType switches between two modes. Doctor mode adds the doctor name and
 * formats addLastTime; the default mode shows userName and createTime. Rows are recycled through a
 * ViewHolder stored in the view tag, so getView rewrites every field each time.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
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

@SuppressLint("WrongConstant")
public class RequestAdapter extends BaseAdapter {


    List<DoctorInfo> items = new ArrayList<>();
    Context context;
    /**
     * Only the exact value "doctor" selects doctor mode; null, empty or any other value gives the
     * default rows.
     */
    String type;

    public RequestAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<DoctorInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_request, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, items.get(position).headUrl, holder.mArrowIv, "", "pic");
        // Only the exact string "1" counts as activated, which is labelled in the theme color.
        // Empty, null or any other value gets the not-activated label in the title color.
        if (!TextUtils.isEmpty(items.get(position).actived) && items.get(position).actived.equals("1")) {
            holder.mActivedTv.setText("已激活");
            holder.mActivedTv.setTextColor(context.getResources().getColor(R.color.themecolor));
        } else {
            holder.mActivedTv.setText("未激活");
            holder.mActivedTv.setTextColor(context.getResources().getColor(R.color.title_color));
        }


        // mDoctorName visibility is set in both branches, so a recycled row never keeps the other
        // mode's state.
        if (!TextUtils.isEmpty(type) && type.equals("doctor")) {
            holder.mDoctorName.setVisibility(View.VISIBLE);
            holder.mDoctorName.setText(items.get(position).doctorName);
            holder.mNextTv.setText(items.get(position).patientName);
            // Only the first 19 characters of addLastTime, the length of a "yyyy-MM-dd HH:mm:ss"
            // value, are passed on, so the string must have at least that many. The converted
            // result is then formatted as "MM/dd HH:mm".
            String timeTemp = Utils.convertTime(items.get(position).addLastTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            holder.mTimeTv.setText(Utils.convertDate(timeTemp, "MM/dd HH:mm"));
        } else {
            holder.mDoctorName.setVisibility(View.GONE);
            holder.mNextTv.setText(items.get(position).userName);
            // createTime is divided by 1000 and turned into a string before formatting; for
            // example 12345678000 becomes "12345678", giving seconds when createTime holds
            // milliseconds.
            holder.mTimeTv.setText(Utils.convertDate(items.get(position).createTime / 1000 + "", "MM/dd HH:mm"));
        }


        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_title_tv)
        TextView mNextTv;
        @BindView(R.id.m_share_tv)
        TextView mTimeTv;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.m_doctor_name)
        TextView mDoctorName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
