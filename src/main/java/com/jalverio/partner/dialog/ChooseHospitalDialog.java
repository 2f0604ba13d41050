/*
 * Shows a full-screen popup for picking a hospital, either from up to three recent picks stored in
 * Realm or from a server list filtered by region ids and the typed keyword. The constructor opens
 * the Realm for the logged-in user, binds the layout and runs initView, which fills the recent
 * buttons, wires the search box and creates the list adapter. Each search-text change, and
 * onChangeData, clears the list and refetches through getHospitalList, and a successful response
 * refills the shared list. Picks and typed names go to the listener, after which the search is
 * cleared and the popup dismissed.
 */
package com.jalverio.partner.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.adapter.HostipalAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmHospital;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */
public class ChooseHospitalDialog extends PopupWindow {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.hospital_1)
    TextView hospital_1;
    @BindView(R.id.hospital_2)
    TextView hospital_2;
    @BindView(R.id.hospital_3)
    TextView hospital_3;

    private onSelectHospitalListener listener;

    /**
     * Holds the current server results; list positions index into it directly when an item is
     * tapped.
     */
    private List<HospitalInfo> hospitalInfos = new ArrayList<>();
    private HostipalAdapter hostipalAdapter;
    private Context context;

    /**
     * Region filters; any left empty is left out of the request.
     */
    private String provinceId, cityId, areaId;

    /**
     * Stored picks sorted newest first; the three recent buttons map to its first three entries.
     */
    private RealmResults<RealmHospital> realmHospitals;
    private Realm realm;

    @SuppressLint("WrongConstant")
    public ChooseHospitalDialog(Context context) {
        super(context);
        this.context = context;
        // initRealm runs with the logged-in user's id before the default Realm instance is fetched
        // for the queries in initView.
        BaseApplication.initRealm(context, AccountInfo.getInstance().loadAccount().userId);
        realm = Realm.getDefaultInstance();
        View view = View.inflate(context, R.layout.dialog_hospital, null);
        ButterKnife.bind(this, view);
        //设置弹出窗体的View
        this.setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // initView needs the bound views and the Realm, so it runs last.
        initView();
    }

    public void setListener(onSelectHospitalListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter exists once the constructor has run initView, so these setters pass the id on to
     * it. They do not refetch; onChangeData does that.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        if (hostipalAdapter != null) {
            hostipalAdapter.setProvinceId(provinceId);
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
        if (hostipalAdapter != null) {
            hostipalAdapter.setCityId(cityId);
        }
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
        if (hostipalAdapter != null) {
            hostipalAdapter.setAreaId(areaId);
        }
    }

    /**
     * Call after changing region ids: it empties the shown list at once, then asks the server for
     * the new one.
     */
    public void onChangeData() {
        hospitalInfos.clear();
        hostipalAdapter.notifyDataSetChanged();
        getHospitalList();
    }

    private void initView() {
        realmHospitals = realm.where(RealmHospital.class).findAll().sort("time", Sort.DESCENDING);
        // Each recent button shows only if that many stored picks exist, so with two stored picks
        // the first two show and the third is gone. The first button turns invisible rather than
        // gone, keeping its space.
        if (realmHospitals.size() > 0) {
            hospital_1.setVisibility(View.VISIBLE);
            hospital_1.setText(realmHospitals.get(0).realmGet$hospitalName());
        } else {
            hospital_1.setVisibility(View.INVISIBLE);
        }
        if (realmHospitals.size() > 1) {
            hospital_2.setVisibility(View.VISIBLE);
            hospital_2.setText(realmHospitals.get(1).realmGet$hospitalName());
        } else {
            hospital_2.setVisibility(View.GONE);
        }
        if (realmHospitals.size() > 2) {
            hospital_3.setVisibility(View.VISIBLE);
            hospital_3.setText(realmHospitals.get(2).realmGet$hospitalName());
        } else {
            hospital_3.setVisibility(View.GONE);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both branches clear the list and refetch; a non-empty text also shows the delete
                // icon and echoes the text in the result view.
                if (TextUtils.isEmpty(charSequence)) {
                    hospitalInfos.clear();
                    hostipalAdapter.notifyDataSetChanged();
                    getHospitalList();
                } else {
                    delete.setVisibility(View.VISIBLE);
                    hospitalInfos.clear();
                    hostipalAdapter.notifyDataSetChanged();
                    getHospitalList();
                    result.setText(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Created with the region ids as they stand during construction, which are null until the
        // setters run.
        hostipalAdapter = new HostipalAdapter(context);
        hostipalAdapter.setProvinceId(provinceId);
        hostipalAdapter.setCityId(cityId);
        hostipalAdapter.setAreaId(areaId);
        list.setAdapter(hostipalAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // Position i indexes hospitalInfos, the list last handed to the adapter.
                    listener.onSelect(hospitalInfos.get(i));
                    search.setText("");
                    dismiss();
                }
            }
        });
    }

    @OnClick({R.id.delete, R.id.add_tv, R.id.add, R.id.diss, R.id.hospital_1, R.id.hospital_2, R.id.hospital_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Clearing the text fires the watcher, which reloads the list with an empty
                // keyword.
                search.setText("");
                break;
            case R.id.add_tv:
            // Both add views report the typed text as a new hospital name, even when it is empty.
            case R.id.add:
                if (listener != null) {
                    listener.onAdd(search.getText().toString());
                    search.setText("");
                    dismiss();
                }
                break;
            // Dismisses without telling the listener.
            case R.id.diss:
                search.setText("");
                dismiss();
                break;
            case R.id.hospital_1:
                if (listener != null) {
                    // Passes the stored Realm record, so the listener's RealmHospital overload
                    // runs rather than the HospitalInfo one.
                    listener.onSelect(realmHospitals.get(0));
                    search.setText("");
                    dismiss();
                }
                break;
            case R.id.hospital_2:
                if (listener != null) {
                    listener.onSelect(realmHospitals.get(1));
                    search.setText("");
                    dismiss();
                }
                break;
            case R.id.hospital_3:
                if (listener != null) {
                    listener.onSelect(realmHospitals.get(2));
                    search.setText("");
                    dismiss();
                }
                break;
        }
    }


    private void getHospitalList() {
        RequestParams params = new RequestParams();
        // Region ids go in only when set, while keyWord is always sent, as an empty string when
        // the box is blank.
        if (!TextUtils.isEmpty(provinceId)) {
            params.addFormDataPart("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.addFormDataPart("cityId", cityId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.addFormDataPart("areaId", areaId);
        }
        if (!TextUtils.isEmpty(search.getText().toString())) {
            params.addFormDataPart("keyWord", search.getText().toString());
        } else {
            params.addFormDataPart("keyWord", "");
        }
        // Each success clears and refills the list. A response whose keyword no longer matches the
        // search text is ignored.
        final String keyWord = search.getText().toString();
        // Results arrive in the callback; failures and refusals leave the list as it was.
        HttpRequestUtil.httpRequest(1, Api.getHospital, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (!keyWord.equals(search.getText().toString())) {
                    return;
                }
                hospitalInfos.clear();
                hospitalInfos.addAll(response.responseData.hospitalList);
                // The adapter is handed hospitalInfos, the same list onItemClick indexes.
                hostipalAdapter.setHospitalInfos(hospitalInfos);
                hostipalAdapter.notifyDataSetChanged();
                // The result area and empty view are set up only after a successful response, so
                // nothing reads as empty before then.
                searchLayout.setVisibility(View.VISIBLE);
                list.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * The two onSelect overloads separate server results from stored recent picks; onAdd carries
     * typed text.
     */
    public interface onSelectHospitalListener {
        void onSelect(HospitalInfo hospitalInfo);

        void onSelect(RealmHospital realmHospital);

        void onAdd(String result);
    }
}
