/*
 * Screen that lists a service provider's staff, lets the user tick several of them, and sends the
 * chosen user IDs either to raise their partner level or to add them to a department. Loading
 * takes two requests: the logged-in user's company info yields a provider ID, which then fetches
 * the staff list. Each name is given a pinyin index letter for the side letter bar. Row buttons
 * from the adapter call, message or re-invite a person by list index, and every one of them reads
 * the shared infos list.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.adapter.PharmaceutialAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils1;
import com.jalverio.partner.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeParnterLevelActivity extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener, PharmaceutialAdapter.OnButtonListener{
    /**
     * The list shown in the adapter. It is replaced on each successful load, and the indexes
     * passed by item clicks and adapter callbacks point into it.
     */
    private List<PharmaceuitalInfo> infos=new ArrayList<>();
    /**
     * Keys are the UserId of ticked rows; only presence matters. It is not cleared on reload, so
     * ticks carry over by ID across refreshes.
     */
    private HashMap<String,Boolean> selectHash=new HashMap<>();
    private PharmaceutialAdapter adapter;
    /**
     * Letter-to-row-position map taken from the adapter after a load; it stays null until the
     * first load succeeds.
     */
    private HashMap<String, Integer> hashMap;
    private String providerId;
    /**
     * Number of the row last asked to call, kept so callPhone can use it after a later permission
     * grant.
     */
    private String phone;
    private static final String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
    //添加 行政人员/管理人员/负责人
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.select)
    QuickLocationBar select;
    /**
     * Intent extras read in initView. accountLevel or userLevel picks the title and the level sent
     * to the server, and type "branchList" switches confirm to department adding. deptId filters
     * the list request, while dept is the department ID that addDeptUser sends.
     */
    private String accountLevel,deptId,deptName,userLevel,type,dept;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_parnter_level);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        initView();
        getCompanyId();
    }

    private void initView() {
        accountLevel=getIntent().getStringExtra("accountLevel");
        deptId=getIntent().getStringExtra("deptId");
        deptName=getIntent().getStringExtra("deptName");
        userLevel=getIntent().getStringExtra("userLevel");
        type=getIntent().getStringExtra("type");
        dept=getIntent().getStringExtra("dept");
        // accountLevel wins over userLevel. For example, accountLevel "2" gives the management
        // title even when userLevel is set, and an accountLevel outside 1 to 3 leaves the layout's
        // title as it is. With neither extra set, deptName is used.
        if (!TextUtils.isEmpty(accountLevel)){
            if (accountLevel.equals("3")){
                mTitleTv.setText("添加行政人员");
            }else if (accountLevel.equals("2")){
                mTitleTv.setText("添加管理人员");
            }else if (accountLevel.equals("1")){
                mTitleTv.setText("添加负责人");
            }
        }else if (!TextUtils.isEmpty(userLevel)){
            if (userLevel.equals("2")){
                mTitleTv.setText("添加管理人员");
            }else if (userLevel.equals("1")){
                mTitleTv.setText("添加负责人");
            }
        }else {
            mTitleTv.setText("添加"+deptName+"人员");
        }
        // The count in the confirm label starts at zero and is rewritten on every toggle.
        mRightTv.setText("确定(0)");
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new PharmaceutialAdapter(this);
        adapter.setSelect(true);
        adapter.setType(type);
        adapter.setListener(this);
        list.setAdapter(adapter);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断已选中的用户 是否已有部门
                if (!TextUtils.isEmpty(type)&&type.equals("branchList")){
                    if(!TextUtils.isEmpty(infos.get(position).deptId)){
                        ToastUtil.show(ChangeParnterLevelActivity.this,"该员工已有所属部门");
                        return;
                    }
                }

                    // Toggle by UserId. Clicking an unticked row with ID "a" adds it and the label
                    // reads 确定(1); clicking it again removes it and the label goes back to 确定(0).
                    if (selectHash!=null&&selectHash.containsKey(infos.get(position).UserId)){
                        selectHash.remove(infos.get(position).UserId);
                    }else {
                        selectHash.put(infos.get(position).UserId,true);
                    }
                    adapter.setSelectHash(selectHash);
                    adapter.notifyDataSetChanged();
                        mRightTv.setText("确定("+selectHash.size()+")");

            }
        });
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is off, so pull-to-refresh is the only gesture, and it reruns the full
        // two-step load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCompanyId();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The same type check as the item click decides the endpoint, so department mode
                // always posts to addDeptUser.
                if (!TextUtils.isEmpty(type)&&type.equals("branchList")){
                    addDeptUser();
                }else {
                    setParnterManage();
                }
                break;
        }
    }
    //设置管理人员接口
    private void setParnterManage(){
        // Joins the ticked IDs with commas and drops the trailing one. For example, IDs a and b
        // give "a,b," and then "a,b". HashMap order is not fixed, so the ID order can vary.
        String userId="";
        for (Map.Entry<String, Boolean> entry : selectHash.entrySet()) {
            userId += entry.getKey()+",";
        }
        // With nothing ticked, confirm just closes the screen and sends no request.
        if (!TextUtils.isEmpty(userId)){
            userId=userId.substring(0,userId.length()-1);
        }else {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        // flag tells the server which level field follows: "1" with accountLevel when that extra
        // is present, otherwise "2" with userLevel.
        if (!TextUtils.isEmpty(accountLevel)){
            params.addFormDataPart("flag","1");
            params.addFormDataPart("accountLevel",accountLevel);
        }else {
            params.addFormDataPart("flag","2");
            params.addFormDataPart("userLevel",userLevel);
        }

        HttpRequestUtil.httpRequest(1, Api.setPartnerManager, params,  new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeParnterLevelActivity.this,response.message);
                // The event lets screens that listen for "changePharmaceutical" reload before this
                // one closes.
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + code, msg);
            }
        });
    }
    //添加部门用户接口
    private void addDeptUser(){
        String userId="";
        for (Map.Entry<String, Boolean> entry : selectHash.entrySet()) {
            userId += entry.getKey()+",";
        }
        if (!TextUtils.isEmpty(userId)){
            userId=userId.substring(0,userId.length()-1);
        }else {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        // Sends dept, not deptId; deptId only filters the list request.
        params.addFormDataPart("deptId",dept);

        HttpRequestUtil.httpRequest(1, Api.addDeptUser, params,  new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeParnterLevelActivity.this,response.message);
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + code, msg);
            }
        });
    }
    //获取企业信息
    private void getCompanyId(){
        // First step of loading: the logged-in account's company info supplies the provider ID
        // that getPharmaceutical needs.
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // With no service provider there is nothing to list, so only the refresh spinner
                // is stopped and the current rows stay.
                if (response.responseData.serviceProvider != null) {
                    providerId = response.responseData.serviceProvider.providerId;
                    getPharmaceutical(providerId);
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Every exit path of both load steps calls finishRefresh, so a failed request does
                // not leave the spinner running.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + code, msg);
            }
        });
    }
    private void getPharmaceutical(String providerId){
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("providerId",providerId);
        // deptId narrows the list only when it was passed in; otherwise the whole provider's staff
        // is requested.
        if(!TextUtils.isEmpty(deptId)){
            requestParams.addFormDataPart("deptId",deptId);
        }
        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                infos.clear();
                // The list from the response replaces infos outright, and the shared index below
                // relies on that new list.
                infos=response.responseData.applyList;
                for (PharmaceuitalInfo b:infos){
                    if (!TextUtils.isEmpty(b.NAME)){
                        try {
                            // Converts the name to toneless pinyin with no separator, and its
                            // first letter, upper-cased, becomes the row's index letter. For
                            // example, pinyin "zhangsan" gives "Z".
                            String pinYin=PinyinHelper.convertToPinyinString(b.NAME,"",PinyinFormat.WITHOUT_TONE);
                            b.pinyin=pinYin;
                            if (!TextUtils.isEmpty(pinYin)){
                                b.fistrChar=pinYin.substring(0,1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            e.printStackTrace();
                        }
                    }
                }
                infos=Utils.getPharmaceuitalList(infos,ChangeParnterLevelActivity.this);
                // The adapter gets the same list object as infos, so the row positions it reports
                // match indexes in infos.
                adapter.setArrayList(infos);
                adapter.notifyDataSetChanged();
                list.setEmptyView(nullView);
                // The letter bar is hidden when the list is empty, since it would have nothing to
                // jump to.
                if (infos.size()<=0){
                    select.setVisibility(View.GONE);
                }else {
                    select.setVisibility(View.VISIBLE);
                }
                // Read after setArrayList so the map matches the rows just set.
                hashMap=adapter.getHashMap();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + code, msg);
            }
        });
    }
    @Override
    public void touchLetterChange(String s) {
        // A letter with no rows is ignored and leaves the scroll position unchanged.
        if (hashMap!=null&&hashMap.get(s)!=null){
            int position=hashMap.get(s);
            list.setSelection(position);
        }
    }

    @Override
    public void onCall(int index) {
        // The number is stored before the dialog opens because the call may happen later, in
        // onRequestPermissionsResult.
        phone=infos.get(index).mobile;
        phone=infos.get(index).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CALL_PHONE already granted the call starts at once. Either denial path asks
                // again with request code 200, and the answer comes back in
                // onRequestPermissionsResult.
                PermissionUtils1.checkMorePermissions(ChangeParnterLevelActivity.this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        callPhone();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils1.checkAndRequestMorePermissions(ChangeParnterLevelActivity.this, requestPermissions, 200);

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils1.checkAndRequestMorePermissions(ChangeParnterLevelActivity.this, requestPermissions, 200);

                    }
                });
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onApply(int index) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否再次邀请 " + infos.get(index).NAME + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's lambda captures index, so the invitation uses the row that was
                // tapped even if infos changes before the user confirms.
                requestInvitation(index);
            }
        });
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", infos.get(index).photourl);
        intent.putExtra("name", infos.get(index).NAME);
        intent.putExtra("userId", infos.get(index).UserId);
        // The same UserId goes in as both userId and groupId for the chat screen.
        intent.putExtra("groupId",infos.get(index).UserId);
        startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // An empty or missing number makes this do nothing, with no error shown.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200 comes from the call flow above. A grant places the stored call, and a
        // refusal offers the app settings screen instead.
        if (requestCode == 200) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                callPhone();
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", infos.get(position).NAME);
        params.addFormDataPart("mobile", infos.get(position).mobile);
        // Missing fields get fallbacks: addCount becomes "0", and invitationName becomes the
        // logged-in user's name.
        if (TextUtils.isEmpty(infos.get(position).AddCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", infos.get(position).AddCount);
        }
        if (TextUtils.isEmpty(infos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", infos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", infos.get(position).sCode);
        // addLastTime is sent only when the row has one.
        if (!TextUtils.isEmpty(infos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", infos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // autoRefresh starts the pull-to-refresh, which reloads the list through the
                // listener set in initView before the invite dialog shows.
                refreshLayout.autoRefresh();
               InviteDialog dialog = new InviteDialog(ChangeParnterLevelActivity.this);
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangeParnterLevelActivity.this, "" + code, msg);
            }
        });
    }
}
