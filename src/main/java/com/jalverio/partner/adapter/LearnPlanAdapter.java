/*
 * Lists learning plans grouped by month. Each row shows the month text and a nested list of that
 * month's projects, driven by a LearnPlanAdapterAdapter built for the row. Tapping a project
 * starts LearnPlanDetailActivity with the project's id, status and name, and with the month with
 * its dashes removed. setListInfos supplies the groups; until it is called getCount returns 0.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.doctorlearn.LearnPlanDetailActivity;
import com.personal.baseutils.model.ProjectListInfo;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

public class LearnPlanAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only the nested adapter of the row bound most recently, because each getView replaces
     * it.
     */
    private LearnPlanAdapterAdapter adapterAdapter;
    private List<ProjectListInfo> listInfos;

    public void setListInfos(List<ProjectListInfo> listInfos) {
        this.listInfos = listInfos;
    }

    public LearnPlanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before setListInfos.
        return listInfos == null ? 0 : listInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return listInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_learn_plan, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.time.setText(listInfos.get(i).projectMonth);
        // A fresh nested adapter is built on each bind, so a recycled row shows the projects of
        // its new month and not those of the row it showed before.
        adapterAdapter = new LearnPlanAdapterAdapter(context);
        adapterAdapter.setMonth(listInfos.get(i).projectMonth);
        adapterAdapter.setProjectInfos(listInfos.get(i).learnProjectList);
        viewHolder.listView.setAdapter(adapterAdapter);
        // The listener captures the outer position i. A tap is looked up in listInfos when it
        // happens: the group at i, then the project at the tapped position.
        viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(context, LearnPlanDetailActivity.class);
                intent.putExtra("projectId",listInfos.get(i).learnProjectList.get(position).projectId);
                intent.putExtra("status", listInfos.get(i).learnProjectList.get(position).status);
                // Removes every dash from the month; for example "ab-cd" becomes "abcd".
                intent.putExtra("month", listInfos.get(i).projectMonth.replace("-", ""));
                intent.putExtra("name", listInfos.get(i).learnProjectList.get(position).projectName);

                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.listView)
        ListViewForScrollView listView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
