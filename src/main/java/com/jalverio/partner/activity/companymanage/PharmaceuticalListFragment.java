/*
 * Shows the members of the signed-in user's company in an alphabetically indexed list, optionally
 * filtered by an account level taken from the fragment arguments. Loading takes two chained
 * requests: getCompanyId fetches the provider id, then getPharmaceutical fetches the members, adds
 * pinyin index letters, fills the adapter and builds the letter-to-position map used by the side
 * letter bar. The list reloads on pull-to-refresh, on a "changePharmaceutical" RefreshEvent, after
 * a member is removed, and after a re-invitation through autoRefresh. The adapter's row callbacks
 * (call, re-invite, message, open detail, remove) look up the row position in infos. Phone calls
 * go through a CALL_PHONE permission request with request code 100.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.partner.adapter.ParnterInfoAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PharmaceuticalListFragment extends Fragment implements QuickLocationBar.OnTouchLetterChangeListener, ParnterInfoAdapter.OnButtonListener {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.select)
    QuickLocationBar select;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.add_list)
    TextView addList;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.add)
    TextView add;
    /**
     * An empty or null level means the full partner list; "1", "2" and "3" each choose their own
     * labels and filter the request.
     */
    private String accountLevel;
    private String companyName;
    /**
     * This field is replaced by a new list on every load, and row positions from the adapter index
     * into whichever list it holds at that moment.
     */
    private List<PharmaceuitalInfo> infos = new ArrayList();
    private ParnterInfoAdapter adapter;
    /**
     * Maps an index letter to a list position; it stays null until the first successful load, and
     * touchLetterChange checks for that.
     */
    private HashMap<String,Integer> hashMap;
    /**
     * onCall sets this value, and callPhone reads it only after the permission result comes back.
     */
    private String phone;
    private String providerId;

    /**
     * This array is requested together with request code 100, which onRequestPermissionsResult
     * matches.
     */
    private static final String requestPermissions[] = {Manifest.permission.CALL_PHONE};

    /**
     * Values go into the arguments bundle rather than into fields, so they are available again
     * when the framework recreates the fragment.
     */
    public static PharmaceuticalListFragment getInatance(String companyName, String accountLevel) {
        PharmaceuticalListFragment fragment = new PharmaceuticalListFragment();
        Bundle args = new Bundle();
        args.putString("companyName" ,companyName);
        args.putString("accountLevel" ,accountLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without this factory, there are no arguments, both fields
        // stay null, and the fragment behaves as the unfiltered partner list.
        if (getArguments() != null) {
            companyName = getArguments().getString("companyName");
            accountLevel = getArguments().getString("accountLevel");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pharmaceutical_list, null);
        // Binding must happen before initView, because initView uses the bound views straight
        // away.
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance when its view is rebuilt, and
        // registration is only undone in onDestroy, so registering twice is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        getCompanyId();
        return view;
    }

    private void initView() {
        // Any other non-empty level leaves the layout's default texts in place.
        if (TextUtils.isEmpty(accountLevel)) {
            nullText.setText("你还没有添加伙伴！");
        } else {
            if (accountLevel.equals("3")) {
                addList.setText("添加行政人员");
                addList.setTextColor(getResources().getColor(R.color.green));
                nullText.setText("你还没有添加行政人员！");
            } else if (accountLevel.equals("2")) {
                addList.setText("添加管理人员");
                addList.setTextColor(getResources().getColor(R.color.green));
                nullText.setText("你还没有添加管理人员！");
            } else if (accountLevel.equals("1")) {
                addList.setText("添加负责人");
                addList.setTextColor(getResources().getColor(R.color.green));
                nullText.setText("你还没有添加负责人！");
            }
        }

        adapter = new ParnterInfoAdapter(getActivity());
        adapter.setListener(this);
        if (TextUtils.isEmpty(accountLevel)) {
            // The "all" adapter type is set only for the unfiltered partner list.
            adapter.setType("all");
        }
        list.setAdapter(adapter);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is turned off because each request returns the whole list at once.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCompanyId();
            }
        });
    }

    @OnClick({R.id.add, R.id.add_list})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add_list:
                if (TextUtils.isEmpty(accountLevel)) {
                    intent.setClass(getActivity(), AddRecordActivity.class);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), ChangeParnterLevelActivity.class);
                    intent.putExtra("accountLevel", accountLevel);
                    startActivity(intent);
                }
                break;
            case R.id.add:
                if (TextUtils.isEmpty(accountLevel)) {
                    intent.setClass(getActivity(), AddPharmaceuticalActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), ChangeParnterLevelActivity.class);
                    intent.putExtra("accountLevel", accountLevel);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Events of any other type are ignored by this fragment.
        if (event.getType().equals("changePharmaceutical")) {
            getCompanyId();
        }
    }

    private void setParnterManage(String userId) {
        // Sends the member's userId with accountLevel "4" and flag "1" to the partner-manager
        // endpoint. On success it shows the server message and reloads the list; the failure
        // callbacks do nothing, so the list keeps its current state.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("flag", "1");
        params.addFormDataPart("accountLevel", "4");
        HttpRequestUtil.httpRequest(1, Api.setPartnerManager, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(getActivity(), loginResponse.message);
                getCompanyId();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String accessToken, String loginAgain) {

            }
        });
    }

    /**
     * Step one of the load. Every exit path ends the refresh animation except a successful lookup
     * that finds a provider, which hands that job to getPharmaceutical.
     */
    private void getCompanyId() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (loginResponse.responseData.serviceProvider != null) {
                    // providerId is kept so the detail screen opened from onClicked can receive
                    // it.
                    providerId = loginResponse.responseData.serviceProvider.providerId;
                    getPharmaceutical(providerId);
                } else {
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String accessToken, String loginAgain) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), accessToken + "", loginAgain);
            }
        });
    }

    private void getPharmaceutical(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", id);
        // When no level is set, the parameter is left out, so the request is not filtered by
        // level.
        if (!TextUtils.isEmpty(accountLevel)) {
            params.addFormDataPart("accountLevel", accountLevel);
        }
        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                infos.clear();
                infos = response.responseData.applyList;
                // Each non-empty name is turned into pinyin without tones or separators, and the
                // first letter is stored in upper case as its index letter; for example, pinyin
                // "zhangsan" gives the index letter "Z". If PinyinException is thrown, that entry
                // keeps no pinyin.
                for (PharmaceuitalInfo pharmaceuitalInfo : infos) {
                    if (!TextUtils.isEmpty(pharmaceuitalInfo.NAME)) {
                        String s;
                        try {
                            s = PinyinHelper.convertToPinyinString(pharmaceuitalInfo.NAME, "", PinyinFormat.WITHOUT_TONE);
                            pharmaceuitalInfo.pinyin = s;
                            if (!TextUtils.isEmpty(s)) {
                                pharmaceuitalInfo.fistrChar = s.substring(0, 1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Utils.getPharmaceuitalList returns a list that replaces infos before it reaches
                // the adapter, so adapter positions match this returned list.
                infos = Utils.getPharmaceuitalList(infos, getActivity());
                adapter.setArrayList(infos);
                adapter.notifyDataSetChanged();
                // The empty view is attached after the data, so the list swaps to nullView when no
                // rows come back.
                list.setEmptyView(nullView);
                if (TextUtils.isEmpty(accountLevel)) {
                    // The header shows the company name, a label for the level and the entry
                    // count; for example, 5 entries show "（5人）".
                    number.setText(companyName + "伙伴数（" + infos.size() + "人）");
                } else {
                    if (accountLevel.equals("3")) {
                        number.setText(companyName + "行政人员（" + infos.size() + "人）");
                    } else if (accountLevel.equals("2")) {
                        number.setText(companyName + "管理人员（" + infos.size() + "人）");
                    } else if (accountLevel.equals("1")) {
                        number.setText(companyName + "负责人（" + infos.size() + "人）");
                    }
                }
                // The letter bar is hidden when there are no entries, because there would be
                // nothing to jump to.
                if (infos.size() <= 0)
                select.setVisibility(View.GONE);
                else
                select.setVisibility(View.VISIBLE);
                // The map is read again after each load, so letter jumps point to positions in the
                // current list.
                hashMap = adapter.getHashMap();
                // The refresh animation ends only after the views have been updated.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String accessToken, String loginAgain) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), accessToken + "", loginAgain);
            }
        });
    }

    @Override
    public void touchLetterChange(String s) {
        // the letter index is only available once the list has been loaded
        if (hashMap != null && hashMap.get(s) != null) {
            // A letter with no entry in the map does nothing; otherwise the list jumps to the
            // first row stored for that letter.
            int pos = hashMap.get(s);
            list.setSelection(pos);
        }

    }

    @Override
    public void onCall(int position) {
        // The number is saved before the dialog opens, because the call is made later from the
        // permission callback, not from here.
        phone = infos.get(position).mobile;
        phone = infos.get(position).mobile;
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否拨打电话?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission result comes back in onRequestPermissionsResult with code 100,
                // and the call is placed from there.
                requestPermissions(requestPermissions, 100);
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
    public void onApply(int position) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请 " + infos.get(position).NAME + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvitation(position);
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
    public void onMessage(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        intent.putExtra("img", infos.get(position).photourl);
        intent.putExtra("name", infos.get(position).NAME);
        intent.putExtra("userId", infos.get(position).UserId);
        intent.putExtra("groupId", infos.get(position).UserId);
        startActivity(intent);
    }

    @Override
    public void onClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PharmaceuticalDetailActivity.class);
        intent.putExtra("userId", infos.get(position).UserId);
        intent.putExtra("id", infos.get(position).id);
        intent.putExtra("name", infos.get(position).NAME);
        intent.putExtra("status", infos.get(position).status);
        intent.putExtra("providerId",providerId);
        intent.putExtra("actived",infos.get(position).actived);
        intent.putExtra("companyName",infos.get(position).providerName);
        startActivity(intent);
    }


    @Override
    public void onDelete(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        if (accountLevel.equals("3")){
            dialog.setMessage("是否从行政人员移除该员工？");
        }else if (accountLevel.equals("2")){
            dialog.setMessage("是否从管理人员移除该员工？");
        }else if (accountLevel.equals("1")){
            dialog.setMessage("是否从负责人移除该员工？");
        }
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setParnterManage(infos.get(index).UserId);
            }
        });
        dialog.show();
    }

    /**
     * Without a stored number nothing happens. ACTION_CALL starts dialing at once, which is why
     * the CALL_PHONE permission is required first.
     */
    private void callPhone() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // The method checks the current permission state rather than grantResults. If the
                // permission is still missing, a dialog offers to send the user to the app
                // settings.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    //用户已经同意该权限
                    callPhone();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-sends an invitation using the row's data. An empty addCount is sent as "0", an empty
     * invitationName falls back to the signed-in user's name, and addLastTime is sent only when it
     * is present.
     */
    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", infos.get(position).NAME);
        params.addFormDataPart("mobile", infos.get(position).mobile);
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
        if (!TextUtils.isEmpty(infos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", infos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // autoRefresh fires the refresh listener, which reloads the list through
                // getCompanyId before the invitation dialog is shown.
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String accessToken, String loginAgain) {
                CommonUtils.onFailure(getActivity(), accessToken + "", loginAgain);
            }
        });
    }
}
