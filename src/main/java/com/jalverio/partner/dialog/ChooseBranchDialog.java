/*
 * Shows a full-screen popup with a single wheel for picking one department of a provider, and
 * reports the chosen name and id to an OnBranchListener. Calling setProviderId requests the
 * department list. On success the list is copied into doctorInfos, wrapped in a
 * CalendarTextAdapter and attached to the first wheel, with the first entry preselected. Wheel
 * changes update deptName and deptId and resize the visible labels so the centred one is large.
 * The confirm button sends the current pair and closes the popup.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.OnWheelScrollListener;
import com.personal.baseutils.widget.wheelview.WheelView;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.List;

public class ChooseBranchDialog extends PopupWindow {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.first_wv)
    WheelView firstWv;
    @BindView(R.id.second_wv)
    WheelView secondWv;
    @BindView(R.id.third_wv)
    WheelView thirdWv;
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    private OnBranchListener listener;
    /**
     * Text sizes for the selected label and for all other labels; both are also handed to the
     * adapter.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    private CalendarTextAdapter textAdapter;
    private int priviceIndex = 0;
    /**
     * deptId and deptName stay null until a list loads with at least one entry, and confirm checks
     * deptId to decide whether to report.
     */
    private String deptId;
    private String deptName;
    private Context context;
    private String providerId;

    public ChooseBranchDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        ButterKnife.bind(this, view);
        // Only the first wheel is used; the other two are hidden and take no space.
        mTitleTv.setText("选择地区");
        firstWv.setVisibility(View.VISIBLE);
        secondWv.setVisibility(View.GONE);
        thirdWv.setVisibility(View.GONE);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Matching the parent in both directions with this partly transparent black background
        // covers the screen behind the wheel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        //添加change事件
        firstWv.addChangingListener(new OnWheelChangedListener() {

            // newValue is the new index and selects the matching DoctorInfo; for example, moving
            // from 0 to 2 takes deptName and deptId from doctorInfos.get(2).
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) textAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, textAdapter);
                priviceIndex = wheel.getCurrentItem();
                deptName = doctorInfos.get(newValue).deptName;
                deptId = doctorInfos.get(newValue).deptId;

            }
        });
        firstWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }
            // The resize is repeated once scrolling settles, so the label at the final position
            // ends up at the large size.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) textAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, textAdapter);
                priviceIndex = wheel.getCurrentItem();

            }
        });
    }

    public void setListener(OnBranchListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the provider starts the department request at once, and each call reloads the list.
     */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
        getBranch();
    }

    @OnClick({R.id.btn_myinfo_cancel, R.id.btn_myinfo_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_myinfo_cancel:
                this.dismiss();
                break;
            // Sends the selected deptName and deptId. If no department was loaded, nothing is
            // sent.
            case R.id.btn_myinfo_sure:
                if (listener != null && deptId != null) {
                    listener.onClick(deptName, deptId);
                }
                // The popup closes after confirm even when no listener or department was present.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnBranchListener {
        void onClick(String name, String id);
    }

    /**
     * Feeds department names to the wheel. Its list is the same object as doctorInfos, so the item
     * count follows that list.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter1 {
        List<DoctorInfo> list;

        protected CalendarTextAdapter(Context context, List<DoctorInfo> list, int currentItem,
                                      int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns a null deptName into the text "null" instead of
            // failing.
            return list.get(index).deptName + "";
        }
    }

    private void getBranch() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        HttpRequestUtil.httpRequest(1, Api.getCompanyDeptList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing and refilling keeps the same list object, so the adapter reference
                // stays valid; a new adapter is still built and set on the wheel for each
                // response.
                doctorInfos.clear();
                doctorInfos.addAll(response.responseData.list);
                textAdapter = new CalendarTextAdapter(context, doctorInfos, 0, maxTextSize, minTextSize);
                if (null != doctorInfos && doctorInfos.size() > 0) {
                    deptName = doctorInfos.get(0).deptName;
                    deptId = doctorInfos.get(0).deptId;
                }

                // Five rows are visible at once. Setting the adapter last shows the new list with
                // item 0 current, which matches the preselected department.
                firstWv.setVisibleItems(5);
                firstWv.setViewAdapter(textAdapter);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths only show the returned message; the previous list and
                // selection stay as they were.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String code,String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Walks every label view the adapter currently holds. Labels whose text equals the selected
     * item's text get the large size, and the rest get the small size. Matching is by text, so two
     * departments with the same name are both enlarged.
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }
}
