/*
 * A PopupWindow that shows a list of options in one of two modes. setDatas(String[]) gives a
 * single-choice list: tapping a row reports its text and index through changeNumber and closes the
 * window. setDatas(List, 2) gives a multi-choice list of ProfitInfo entries, whose checked state
 * lives in map. Its save button reports the checked ids and names through choiceMuiltItems.
 * setOnChoiceListener must be called before either report can happen.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.CommonAdapter;
import com.jalverio.partner.model.OnChangeNumberListener;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ShowOptionDialog<T> extends PopupWindow implements View.OnClickListener {
    CommonAdapter commonAdapter;
    ListView mOptionLv;
    Context context;
    /**
     * Keys are row indices and values are their checked state. The same map object is passed to
     * the adapter and read back in onClick.
     */
    HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    TextView mSaveTv;
    List<ProfitInfo> serviceList;
    OnChangeNumberListener onChoiceListener;

    public ShowOptionDialog(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_show_option, null);
        mOptionLv = (ListView) contentView.findViewById(R.id.m_option_lv);
        mSaveTv = (TextView) contentView.findViewById(R.id.m_save_tv);
        mSaveTv.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void setOnChoiceListener(OnChangeNumberListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    public void setDatas(List<T> infos, int type) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setType(type);
        // Only type 2 sets up the save button, serviceList and map. For other types the adapter
        // gets only its type here and no data.
        if (type == 2) {
            mSaveTv.setVisibility(View.VISIBLE);
            serviceList = (List<ProfitInfo>) infos;
            commonAdapter.setServiceList(serviceList);
            // Each index from 0 to size-1 starts unchecked, so the unboxing map.get(i) in onClick
            // finds a value for every row. Keys left over from a longer earlier list stay in map
            // but are never read.
            for (int i = 0; i < serviceList.size(); i++) {
                map.put(i, false);
            }
            commonAdapter.setMap(map);
        }

        mOptionLv.setAdapter(commonAdapter);
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    public void setDatas(final String[] infos) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setInfos(infos);
        commonAdapter.setType(1);
        mOptionLv.setAdapter(commonAdapter);
        mOptionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same array that was given to the adapter, so the text and
                // index passed on belong to one entry.
                onChoiceListener.changeNumber(infos[i], i);
                dismiss();
            }
        });
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_save_tv) {
            String serviceIds = "";
            String serviceNames = "";
            // Joins the checked rows in index order, separated by commas. For example, with rows 0
            // and 2 checked and ids "5" and "9", serviceIds becomes "5,9"; with none checked, both
            // strings stay empty. This relies on setDatas with type 2 having set serviceList.
            for (int i = 0; i < serviceList.size(); i++) {
                if (map.get(i)) {
                    if (TextUtils.isEmpty(serviceIds)) {
                        serviceIds = serviceList.get(i).serviceId;
                    } else {
                        serviceIds = serviceIds + "," + serviceList.get(i).serviceId;
                    }
                    if (TextUtils.isEmpty(serviceNames)) {
                        serviceNames = serviceList.get(i).serviceName;
                    } else {
                        serviceNames = serviceNames + "," + serviceList.get(i).serviceName;
                    }
                }
            }
            onChoiceListener.choiceMuiltItems(serviceIds, serviceNames);
            dismiss();
        }
    }
}
