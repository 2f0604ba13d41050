/*
 * Shows a ranking of DoctorRankingInfo entries, one row per doctor. Each row has a rank marker,
 * photo, name, article count and study time in minutes. The list comes through setRankingInfos,
 * and a null list yields zero rows. getView reuses recycled rows through a holder kept in each
 * row's tag. It picks a medal image for the first three positions and a number for the rest, then
 * fills in the entry's data.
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
import com.personal.baseutils.model.DoctorRankingInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class RankingDetailAdapter extends BaseAdapter {
	private List<DoctorRankingInfo> rankingInfos;
	private Context context;
	/**
	 * Stores the list by reference and does not trigger a redraw.
	 */
	public void setRankingInfos(List<DoctorRankingInfo> rankingInfos) {
		this.rankingInfos = rankingInfos;
	}
	public RankingDetailAdapter(Context context){
		this.context = context;
	}
	@Override
	public int getCount() {
		return rankingInfos==null?0:rankingInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if called before a list is set, though getCount is 0 then.
		return rankingInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ranking_detail, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each branch sets the visibility of both the image and the text because recycled rows
		// keep their old state. Positions 0, 1 and 2 get the gold, silver and copper images. Any
		// later position shows position + 1, so position 3 shows "4".
		if (position == 0) {
			holder.mLevelIv.setVisibility(View.VISIBLE);
			holder.mLevelTv.setVisibility(View.GONE);
			holder.mLevelIv.setImageResource(R.mipmap.icon_gold);
		} else if (position == 1) {
			holder.mLevelIv.setVisibility(View.VISIBLE);
			holder.mLevelTv.setVisibility(View.GONE);
			holder.mLevelIv.setImageResource(R.mipmap.icon_silver);
		} else if (position == 2) {
			holder.mLevelIv.setVisibility(View.VISIBLE);
			holder.mLevelTv.setVisibility(View.GONE);
			holder.mLevelIv.setImageResource(R.mipmap.icon_copper);
		} else {
			holder.mLevelIv.setVisibility(View.GONE);
			holder.mLevelTv.setVisibility(View.VISIBLE);
			holder.mLevelTv.setText((position + 1) + "");
		}

		Utils.LoadPicUrl(context, rankingInfos.get(position).photourl, holder.icon,"","head");
		holder.name.setText(rankingInfos.get(position).userName);
		// The article count is shown with the suffix 篇 appended.
		holder.number.setText(rankingInfos.get(position).articleSum+"篇");

		// secondsSum is a string. If it is null or empty the row shows 0 minutes; otherwise it is
		// parsed as a double, divided by 60 and rounded up, so "90" gives 1.5 and then 2 minutes,
		// and "60" gives 1. A non-numeric value makes Double.parseDouble throw
		// NumberFormatException.
		if (TextUtils.isEmpty(rankingInfos.get(position).secondsSum)) {
			holder.time.setText("学习时长0分钟");
		} else {
			holder.time.setText("学习时长"
							+ (int) Math.ceil(Double.parseDouble(rankingInfos.get(position).secondsSum) / 60) + "分钟");
		}
		return convertView;
	}
	static class ViewHolder {
		@BindView(R.id.m_level_iv) ImageView mLevelIv;
		@BindView(R.id.m_level_tv) TextView mLevelTv;
		@BindView(R.id.icon) ImageView icon;
		@BindView(R.id.name) TextView name;
		@BindView(R.id.number) TextView number;
		@BindView(R.id.time) TextView time;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
