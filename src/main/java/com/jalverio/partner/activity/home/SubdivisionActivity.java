/*
 * Shows a two-level category browser. On creation it reads a starting category id and name from
 * the intent and loads the top-level categories into a list. Choosing one fetches its second-level
 * categories into a grid, and tapping a grid cell opens a product list for that subcategory. A
 * city dropdown saves the picked province and city to account info and posts a "changeCity" event,
 * which this activity also receives to refresh its city label. pendingSubTypeId makes sure only
 * the latest subcategory response fills the grid.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.ToolAdapter;
import com.jalverio.partner.adapter.TypeAdapter;
import com.jalverio.partner.dialog.ShopSelectCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SaveCityInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubdivisionActivity extends BaseActivity{
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;
    @BindView(R.id.m_message_iv)
    TextView mMessageIv;
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    TypeAdapter typeAdapter;
    ToolAdapter subAdapter;
    private ShopSelectCityDialog dialog;
    /**
     * Top-level categories from the last successful first-level request, or null until one
     * arrives. List row positions index into it.
     */
    public List<CategoryInfo> items;
    /**
     * Second-level categories backing the grid; grid positions index into it.
     */
    public List<CategoryInfo> subItems;
    private String provinceName;
    private String cityName;
    /**
     * Category chosen by the caller, or null if the intent has no extra. It is matched against the
     * loaded list to preselect a row.
     */
    String categoryId;
    /**
     * Id of the most recent second-level request; responses for any other id are ignored.
     */
    private String pendingSubTypeId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound views exist.
        setContentView(R.layout.layout_subdivision_goods);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        categoryId = getIntent().getStringExtra("categoryId");
        mSearchEt.setText(getIntent().getStringExtra("categoryName"));
        initView();
        initChooseCity();
    }
    private void initView() {
        // Saved values replace the fields only when they are non-empty. The label shows only the
        // city.
        if(AccountInfo.getInstance().loadCityInfo()!=null &&!TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)){
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }
        if(AccountInfo.getInstance().loadCityInfo()!=null &&!TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)){
            cityName = AccountInfo.getInstance().loadCityInfo().city;
            mMessageIv.setText(cityName);
        }
        mBackIv.setVisibility(View.VISIBLE);
        typeAdapter = new TypeAdapter(this);
        mTypeLv.setAdapter(typeAdapter);
        subAdapter = new ToolAdapter(this);
        subAdapter.setSize(80);
        subAdapter.setType(2);
        mSubTypeGv.setAdapter(subAdapter);
        // Requested after both adapters are attached, because the success callback fills them.
        requestType();
    }

    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(this);
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {

            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                mMessageIv.setText(city);
                provinceName = privice;
                cityName = city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                EventBus.getDefault().post(new RefreshEvent("changeCity"));
            }

            @Override
            public void onRestart() {
                provinceName = Global.province;
                cityName = Global.city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = Global.province;
                saveCityInfo.city = Global.city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                EventBus.getDefault().post(new RefreshEvent("changeCity"));
            }
        });
        // The dialog's local text is set only when both values are non-empty. For example,
        // province "A" and city "B" give "AB".
        if (!TextUtils.isEmpty(Global.province) && !TextUtils.isEmpty(Global.city)) {
            dialog.setLocal(Global.province + Global.city);
        }
    }
    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItems(int position){
        // Highlights the tapped row, fetches its subcategories, and shows its name. items must
        // already be loaded, since the list rows come from it.
        typeAdapter.curPosition = position;
        typeAdapter.notifyDataSetChanged();
        requestSubType(items.get(position).categoryId);
        mSearchEt.setText(items.get(position).categoryName);
    }
    @Subscribe
    public void onChangeCity(RefreshEvent event){
        // Only "changeCity" events act. The label is read from storage, so it matches whatever was
        // saved last.
        if(event.getType().equals("changeCity")){
            SaveCityInfo cityInfo = AccountInfo.getInstance().loadCityInfo();
            if(cityInfo!=null){
                mMessageIv.setText(cityInfo.city);
                provinceName = cityInfo.proviencr;
                cityName = cityInfo.city;
            }
        }
    }
    @OnItemClick(R.id.m_sub_type_gv)
    public void OnSubTypeItems(int position){
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("type", "subdivision");
        // The position indexes subItems, the same list the grid adapter was given.
        intent.putExtra("categoryId", subItems.get(position).categoryId);
        intent.putExtra("categoryName", subItems.get(position).categoryName);
        startActivity(intent);
    }
    @OnClick({R.id.m_back_iv, R.id.m_message_iv, R.id.m_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                // The city picker drops down anchored under the top bar.
                dialog.showAsDropDown(mTopLl);
                break;
            case R.id.m_search_iv:
                Intent intentSearch = new Intent();
                intentSearch.setClass(context, SearchActivity.class);
                startActivity(intentSearch);
                break;
        }
    }
    private void requestType(){
        RequestParams params = new RequestParams();
        // Every request here uses the fixed store id "1". onDefeat and onFailure leave the screen
        // unchanged.
        params.addFormDataPart("storeId", "1");
        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.CategoryList;
                typeAdapter.setItems(items);
                typeAdapter.notifyDataSetChanged();
                // A null list skips the loop. Example: if categoryId "7" matches index 2, row 2 is
                // highlighted and subcategories for "7" are requested. break stops at the first
                // match, and a non-matching id requests nothing.
                for(int i=0;items!=null&&i<items.size();i++){
                    if(items.get(i).categoryId.equals(categoryId)){
                        typeAdapter.curPosition = i;
                        typeAdapter.notifyDataSetChanged();
                        requestSubType(items.get(i).categoryId);
                        break;
                    }
                }
                // Fallback when the caller gave no category: the first item's subcategories are
                // loaded and its name is shown. The highlighted row is not changed here.
                if(TextUtils.isEmpty(categoryId)){
                    if(items!=null&&items.size()>0){
                        requestSubType(items.get(0).categoryId);
                        mSearchEt.setText(items.get(0).categoryName);
                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
    private void requestSubType(final String id){
        // Recorded before sending, so a later call overwrites it. Example: tap A, then B. If A's
        // reply arrives after that, A differs from the pending B, and the reply is dropped.
        pendingSubTypeId = id;
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.store_getSecond, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("test", "onSuccess: 无忧加伙伴有新的进展");
                // TextUtils.equals also treats two nulls as equal.
                if(!TextUtils.equals(id, pendingSubTypeId)){
                    return;
                }
                // Replaces the grid contents with the latest subcategory list.
                subItems = response.responseData.CategoryList;
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
