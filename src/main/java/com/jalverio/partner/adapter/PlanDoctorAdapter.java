/*
 * Feeds a list of PlanDoctorInfo entries to an Android list view, one row per doctor showing
 * photo, name and hospital. The list arrives through setDoctorInfos after construction. getCount
 * treats a null list as empty, so no rows are asked for until a list is set. getView reuses
 * recycled rows by keeping a ViewHolder in each row's tag, then fills it from the entry at that
 * position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.PlanDoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class PlanDoctorAdapter extends BaseAdapter {
	private List<PlanDoctorInfo> doctorInfos;
	private Context context;
	/**
	 * Keeps the given list by reference. Nothing here redraws the view, so a visible change
	 * depends on the caller.
	 */
	public void setDoctorInfos(List<PlanDoctorInfo> planList) {
		this.doctorInfos = planList;
	}

	public PlanDoctorAdapter(Context context){
		this.context = context;
	}
	@Override
	public int getCount() {
		return doctorInfos==null?0:doctorInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list set, getCount is 0, so the list view does not normally ask for items; a
		// direct call on a null list throws.
		return doctorInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse. The holder is stored
		// as the tag so that later calls for a reused row skip the view lookups.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_plan_doctor, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		Utils.LoadPicUrl(context, doctorInfos.get(position).photourl, holder.icon,"","head");
		holder.name.setText(doctorInfos.get(position).userName);
		holder.hospital.setText(doctorInfos.get(position).hospitalName);

		return convertView;
	}
	static class ViewHolder {
		@BindView(R.id.icon) ImageView icon;
		@BindView(R.id.name) TextView name;
		@BindView(R.id.hospital) TextView hospital;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
