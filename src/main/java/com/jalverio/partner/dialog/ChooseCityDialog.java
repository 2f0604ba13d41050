/*
 * Builds the wheels in the constructor and starts the region request right away. On success the
 * flat list is grouped by parentId into the children map, and the wheels cascade: moving one
 * rebuilds every wheel below it from that map. setIndex may run before or after the data arrives,
 * because the names are stored and applied again in onSuccess. Confirm reads the current item of
 * each wheel and passes names and ids to the listener.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LocationInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen popup with province / city / area wheels. The regions come from the server as one
 * list (id, name, parentId); provinces have parentId "0". A level with nothing under it answers
 * "" and id "0", the id the forms use for "any".
 */
public class ChooseCityDialog extends PopupWindow {
    protected TextView mTitleTv;
    private WheelView provinceWv, cityWv, areaWv;
    private final Context context;
    /**
     * Protected, so subclasses built with another layout can report through the same listener.
     */
    protected OnAddressListener listener;
    /**
     * issetdata defaults to false, and then 确定 only closes the popup without reporting.
     */
    private boolean issetdata, isHideArea;
    /**
     * Kept so that applyIndex can run again once the regions have loaded.
     */
    private String indexProvince, indexCity;
    /**
     * Maps a parentId to its regions in server order; it is cleared and refilled on each
     * successful response.
     */
    private final Map<String, List<LocationInfo>> children = new HashMap<>();
    /**
     * The three lists back the wheels, and each wheel's current item indexes into its own list.
     */
    private List<LocationInfo> provinces = new ArrayList<>();
    private List<LocationInfo> cities = new ArrayList<>();
    private List<LocationInfo> areas = new ArrayList<>();

    public ChooseCityDialog(Context context) {
        this(context, R.layout.dialog_wheel);
    }

    /**
     * The layout id lets subclasses use another layout, which must still contain the same view
     * ids.
     */
    protected ChooseCityDialog(Context context, int layoutId) {
        super(context);
        this.context = context;
        View view = View.inflate(context, layoutId, null);
        mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
        mTitleTv.setText("选择地区");
        provinceWv = (WheelView) view.findViewById(R.id.first_wv);
        cityWv = (WheelView) view.findViewById(R.id.second_wv);
        areaWv = (WheelView) view.findViewById(R.id.third_wv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        provinceWv.setVisibleItems(5);
        cityWv.setVisibleItems(5);
        areaWv.setVisibleItems(5);
        // A province change rebuilds both cities and areas; passing 0 asks for no explicit city
        // preselection.
        provinceWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities(0);
            }
        });
        // A city change rebuilds only the area wheel.
        cityWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showAreas();
            }
        });
        // The wheels stay empty until the response comes; confirming before then only dismisses,
        // because provinces is empty.
        requestLocations();
    }

    public void setOnAddressListener(OnAddressListener listener) {
        this.listener = listener;
    }

    public void setIssetdata(boolean issetdata) {
        this.issetdata = issetdata;
    }

    public void setIsHideArea(boolean isHideArea) {
        this.isHideArea = isHideArea;
        // With the area hidden, confirm reports the area as "" and "0" even when areas exist.
        areaWv.setVisibility(isHideArea ? View.GONE : View.VISIBLE);
    }

    /**
     * Preselects a province and city by name, once the regions are there.
     */
    public void setIndex(String provinceName, String cityName) {
        indexProvince = provinceName;
        indexCity = cityName;
        // Before the regions load, the province lookup returns -1, so nothing happens here;
        // onSuccess applies the names later.
        applyIndex();
    }

    private void requestLocations() {
        // onFailure and onDefeat do nothing, so a failed request leaves all wheels empty and shows
        // no message.
        HttpRequestUtil.httpRequest(1, Api.getLocationList, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                children.clear();
                if (response.responseData.locationList != null) {
                    for (LocationInfo info : response.responseData.locationList) {
                        // For example, entries {id "11", parentId "0"} and {id "1101", parentId
                        // "11"} give "0" → [11] and "11" → [1101].
                        List<LocationInfo> list = children.get(info.parentId);
                        if (list == null) {
                            list = new ArrayList<>();
                            children.put(info.parentId, list);
                        }
                        list.add(info);
                    }
                }
                provinces = childrenOf("0");
                provinceWv.setViewAdapter(new WheelTextAdapter(context, names(provinces)));
                showCities(0);
                // This runs after the lists are rebuilt, so the stored names are looked up in the
                // fresh data.
                applyIndex();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void applyIndex() {
        // The province name must match exactly; an unknown or null name leaves the wheels
        // unchanged.
        int p = indexOf(provinces, indexProvince);
        if (p < 0) {
            return;
        }
        provinceWv.setCurrentItem(p);
        // An unknown or null city name gives -1, which is clamped to 0, so no city is preselected.
        showCities(Math.max(indexOf(cities, indexCity), 0));
    }

    private void showCities(int cityIndex) {
        // The empty check avoids calling get on an empty province list.
        cities = provinces.isEmpty() ? new ArrayList<LocationInfo>() : childrenOf(provinces.get(provinceWv.getCurrentItem()).id);
        cityWv.setViewAdapter(new WheelTextAdapter(context, names(cities)));
        // Only a positive index is applied; 0 leaves the city wheel's position to the wheel.
        if (cityIndex > 0) {
            cityWv.setCurrentItem(cityIndex);
        }
        showAreas();
    }

    private void showAreas() {
        areas = cities.isEmpty() ? new ArrayList<LocationInfo>() : childrenOf(cities.get(cityWv.getCurrentItem()).id);
        areaWv.setViewAdapter(new WheelTextAdapter(context, names(areas)));
    }

    private void confirm() {
        if (issetdata && listener != null && !provinces.isEmpty()) {
            LocationInfo province = provinces.get(provinceWv.getCurrentItem());
            LocationInfo city = cities.isEmpty() ? null : cities.get(cityWv.getCurrentItem());
            LocationInfo area = isHideArea || areas.isEmpty() ? null : areas.get(areaWv.getCurrentItem());
            // Missing levels are reported as "" and "0". For a province with no cities the call is
            // (name, id, "", "0", "", "0").
            listener.onClick(province.name, province.id, city == null ? "" : city.name, city == null ? "0" : city.id,
                    area == null ? "" : area.name, area == null ? "0" : area.id);
        }
        dismiss();
    }

    private List<LocationInfo> childrenOf(String parentId) {
        List<LocationInfo> list = children.get(parentId);
        // An unknown parent gets a new empty list, which is not stored in the map.
        return list == null ? new ArrayList<LocationInfo>() : list;
    }

    private static List<String> names(List<LocationInfo> list) {
        List<String> names = new ArrayList<>();
        for (LocationInfo info : list) {
            names.add(info.name);
        }
        return names;
    }

    private static int indexOf(List<LocationInfo> list, String name) {
        // A null name returns -1 without scanning; with duplicate names, the first exact match
        // wins.
        for (int i = 0; name != null && i < list.size(); i++) {
            if (name.equals(list.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnAddressListener {
        /**
         * Each level is passed as name followed by id.
         */
        void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId);
    }
}
