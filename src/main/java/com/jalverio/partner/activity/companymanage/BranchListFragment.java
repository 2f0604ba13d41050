/*
 * Shows the people of one department as a pull-to-refresh list with a letter index, and lets the
 * user add, remove, call, message or re-invite them. The arguments give the department id, its
 * name and a userLevel that picks the variant: empty lists ordinary partners, "2" lists managers
 * and "1" lists heads, each with matching labels. Every load first fetches the signed-in user's
 * company to get providerId, then fetches the department's list, adds pinyin to each name for the
 * letter bar and hands the list to the adapter. Row actions arrive through the adapter's
 * OnButtonListener. Removals and invitations reload the list, either directly, through
 * autoRefresh, or through a RefreshEvent on EventBus.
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

public class BranchListFragment extends Fragment implements QuickLocationBar.OnTouchLetterChangeListener, ParnterInfoAdapter.OnButtonListener {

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
    /**
     * Shows the rows. After every successful load, the letter-to-position map is read back from it
     * into hashMap.
     */
    private ParnterInfoAdapter adapter;
    @BindView(R.id.add_list)
    TextView addList;
    /**
     * Set by getCompanyId on success and null until then. It is passed on to the add and detail
     * screens.
     */
    private String providerId;
    /**
     * The number of the row last chosen for a call. It is held in a field because callPhone runs
     * later, from the permission result callback.
     */
    private String phone;
    /**
     * Requested with code 100 before a call is placed. onRequestPermissionsResult matches on that
     * code.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
    /**
     * Maps a letter to a list position. It is replaced after each successful load and is null
     * before the first one.
     */
    private HashMap<String, Integer> hashMap;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.add)
    TextView add;
    /**
     * Empty or null selects the partner list, while "2" and "1" select the two role lists. Any
     * other value leaves the labels, the count text and the delete message unset by this class.
     */
    private String userLevel;
    private String deptId;
    /**
     * Row callbacks index into this list. It is replaced by the same list handed to the adapter,
     * so positions from the adapter match it.
     */
    private List<PharmaceuitalInfo> infos = new ArrayList<>();
    private String deptName;

    /**
     * The values go into the arguments Bundle, which Android keeps when the fragment is recreated;
     * onCreate reads them back.
     */
    public static BranchListFragment getInatance(String deptId, String deptName, String userLevel) {
        BranchListFragment fragment = new BranchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deptId", deptId);
        bundle.putString("deptName", deptName);
        bundle.putString("userLevel", userLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three stay null, and a null userLevel selects the partner variant
        // everywhere.
        if (getArguments() != null) {
            deptId = getArguments().getString("deptId");
            userLevel = getArguments().getString("userLevel");
            deptName = getArguments().getString("deptName");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pharmaceutical_list, null);
        ButterKnife.bind(this, view);
        // The guard avoids a second registration when the view is recreated while the fragment
        // still exists, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();

        // Starts the first load. The refresh listener below repeats the same chain.
        getCompanyId();
        return view;
    }

    private void initView() {
        if (TextUtils.isEmpty(userLevel)) {
            nullText.setText("你还没有添加伙伴！");
        } else if (userLevel.equals("2")) {
            addList.setText("添加管理人员");
            addList.setTextColor(getResources().getColor(R.color.green));
            nullText.setText("你还没有添加管理人员！");
        } else if (userLevel.equals("1")) {
            addList.setText("添加负责人");
            addList.setTextColor(getResources().getColor(R.color.green));
            nullText.setText("你还没有添加负责人！");
        }

        adapter = new ParnterInfoAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is used. The list request carries no paging parameters, so there
        // is nothing to load more.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCompanyId();
            }
        });
    }

    @OnClick({R.id.add, R.id.add_list})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // With a userLevel, both buttons open the same level screen for this department. Only the
        // partner variant treats them differently.
        switch (view.getId()) {
            case R.id.add:
                if (TextUtils.isEmpty(userLevel)) {
                    intent.setClass(getActivity(), AddPharmaceuticalActivity.class);
                    // providerId is still null here if no load has succeeded yet.
                    intent.putExtra("providerId", providerId);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), ChangeParnterLevelActivity.class);
                    intent.putExtra("userLevel", userLevel);
                    intent.putExtra("deptId", deptId);
                    startActivity(intent);
                }
                break;
            case R.id.add_list:
                if (TextUtils.isEmpty(userLevel)) {
                    intent.setClass(getActivity(), AddRecordActivity.class);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), ChangeParnterLevelActivity.class);
                    intent.putExtra("userLevel", userLevel);
                    intent.putExtra("deptId", deptId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * On success it posts a changePharmaceutical RefreshEvent. This fragment's own onRefresh
     * receives it, so the list reloads, as does any other subscriber. Both failure callbacks do
     * nothing, so no message is shown.
     */
    private void deleteDept(String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("deptId", deptId);
        requestParams.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.romoveDeptUser, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse resultInfo) {
                ToastUtil.show(getActivity(), resultInfo.message);
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Used by onDelete for the role lists. It sends the user with flag "2" and userLevel "3", and
     * on success reloads directly through getCompanyId rather than through EventBus.
     */
    private void setParnterManage(String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", userId);
        requestParams.addFormDataPart("flag", "2");
        requestParams.addFormDataPart("userLevel", "3");
        HttpRequestUtil.httpRequest(1, Api.setPartnerManager, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse resultInfo) {
                ToastUtil.show(getActivity(), resultInfo.message);
                getCompanyId();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {

            }
        });
    }

    //刷新
    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only this event type triggers a reload; other RefreshEvent types are ignored here.
        if (refreshEvent.getType().equals("changePharmaceutical")) {
            getCompanyId();
        }
    }

    /**
     * First step of every load: it looks up the signed-in user's company to get providerId, then
     * calls getPharmaceutical. If the response has no serviceProvider, the chain stops there.
     */
    private void getCompanyId() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse resultInfo) {
                if (resultInfo.responseData.serviceProvider != null) {
                    providerId = resultInfo.responseData.serviceProvider.providerId;
                    getPharmaceutical(providerId);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Ends the pull-to-refresh animation so that a failed load does not leave it
                // running. The code is turned into a string for the shared failure handler.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", errorMessage);
            }
        });
    }


    /**
     * Second step of a load. userLevel is sent only when it is non-empty, so the partner variant
     * asks without it.
     */
    private void getPharmaceutical(String providerId) {

        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("providerId", providerId);
        requestParams.addFormDataPart("deptId", deptId);
        if (!TextUtils.isEmpty(userLevel)) {
            requestParams.addFormDataPart("userLevel", userLevel);
        }
        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse resultInfo) {
                infos.clear();
                // After the old list is emptied, the field points at the response list, and that
                // list is the one given pinyin below.
                infos = resultInfo.responseData.applyList;
                for (PharmaceuitalInfo info : infos) {
                    if (!TextUtils.isEmpty(info.NAME)) {
                        try {
                            // Syllables are joined with no separator and without tone marks. For
                            // example, a name giving "bei" and "jing" yields "beijing", so
                            // fistrChar becomes "B". If conversion throws, that row's pinyin and
                            // fistrChar are not set and the error is printed.
                            String pinyin = PinyinHelper.convertToPinyinString(info.NAME, "", PinyinFormat.WITHOUT_TONE);
                            info.pinyin = pinyin;
                            // Guards the substring against an empty result.
                            if (!TextUtils.isEmpty(pinyin)) {
                                info.fistrChar = pinyin.substring(0, 1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The list returned here is what both the adapter and the row callbacks use.
                infos = Utils.getPharmaceuitalList(infos, getActivity());

                adapter.setArrayList(infos);
                adapter.notifyDataSetChanged();
                // Shows nullView in place of the list when the adapter has no rows.
                list.setEmptyView(nullView);
                if (TextUtils.isEmpty(userLevel)) {
                    number.setText(deptName + "伙伴数（" + infos.size() + "人）");
                } else if (userLevel.equals("2")) {
                    number.setText(deptName + "管理人员（" + infos.size() + "人）");
                } else if (userLevel.equals("1")) {
                    number.setText(deptName + "负责人（" + infos.size() + "人）");
                }

                // The letter bar is hidden when there are no rows to jump to.
                if (infos.size() <= 0) {
                    select.setVisibility(View.GONE);
                } else {
                    select.setVisibility(View.VISIBLE);
                }

                hashMap = adapter.getHashMap();
                // Ends the refresh only after the list and labels are updated.
                refreshLayout.finishRefresh();

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", errorMessage);
            }
        });

    }

    @Override
    public void touchLetterChange(String s) {
        // Both checks are needed: the map is null before the first load, and a letter with no
        // names has no entry. For example, if "B" maps to 4, touching B selects row 4 so that it
        // scrolls to the top.
        if (hashMap != null && hashMap.get(s) != null) {
            int str = hashMap.get(s);
            list.setSelection(str);
        }
    }

    @Override
    public void onCall(int index) {
        // index is a position in infos, as reported by the adapter.
        phone = infos.get(index).mobile;
        phone = infos.get(index).mobile;
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否拨打电话?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only asks for the permission. The call itself is placed from
                // onRequestPermissionsResult when code 100 comes back.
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
    public void onApply(int index) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The row's name is shown so the user confirms the right person.
        dialog.setMessage("是否再次邀请 " + infos.get(index).NAME + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the re-invitation for the same row index the adapter reported.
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
        intent.setClass(getActivity(), ChatFriendActivity.class);
        intent.putExtra("img", infos.get(index).photourl);
        intent.putExtra("name", infos.get(index).NAME);
        intent.putExtra("userId", infos.get(index).UserId);
        // The user id is passed as groupId too, so the chat screen gets the same value under both
        // keys.
        intent.putExtra("groupId", infos.get(index).UserId);
        startActivity(intent);
    }

    @Override
    public void onClicked(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PharmaceuticalDetailActivity.class);
        intent.putExtra("userId", infos.get(index).UserId);
        intent.putExtra("id", infos.get(index).id);
        intent.putExtra("name", infos.get(index).NAME);
        intent.putExtra("status", infos.get(index).status);
        // providerId comes from the fragment, not the row, and is null if no load has succeeded.
        intent.putExtra("providerId", providerId);
        intent.putExtra("actived", infos.get(index).actived);
        intent.putExtra("companyName", infos.get(index).providerName);
        startActivity(intent);

    }

    @Override
    public void onDelete(int index) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The message follows userLevel. For any other value setMessage is not called.
        if (TextUtils.isEmpty(userLevel)) {
            dialog.setMessage("是否从该部门移除该员工？");
        } else if (userLevel.equals("2")) {
            dialog.setMessage("是否从管理人员移除该员工？");
        } else if (userLevel.equals("1")) {
            dialog.setMessage("是否从负责人移除该员工？");
        }
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Partner rows are removed from the department. Role rows go through
                // setParnterManage instead.
                if (TextUtils.isEmpty(userLevel)) {
                    deleteDept(infos.get(index).UserId);
                } else {
                    setParnterManage(infos.get(index).UserId);
                }
            }
        });
        dialog.show();

    }

    private void callPhone() {
        // An empty number places no call. ACTION_CALL dials at once and needs CALL_PHONE, so this
        // is reached only after the permission check.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The permission is checked again instead of reading grantResults. If it is not held,
            // a dialog about the app's settings is shown instead of calling.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {//权限已授予
                callPhone();
            } else {//权限未授予
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. The fragment stays subscribed while its
        // view is destroyed and recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills gaps in the row before sending. addCount defaults to "0", invitationName falls back to
     * the signed-in user's name, and addLastTime is sent only when present.
     */
    private void requestInvitation(final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("name", infos.get(position).NAME);
        requestParams.addFormDataPart("mobile", infos.get(position).mobile);
        if (TextUtils.isEmpty(infos.get(position).AddCount)) {
            requestParams.addFormDataPart("addCount", "0");
        } else {
            requestParams.addFormDataPart("addCount", infos.get(position).AddCount);
        }
        if (TextUtils.isEmpty(infos.get(position).invitationName)) {
            requestParams.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            requestParams.addFormDataPart("invitationName", infos.get(position).invitationName);
        }
        requestParams.addFormDataPart("sCode", infos.get(position).sCode);
        if (!TextUtils.isEmpty(infos.get(position).addLastTime)) {
            requestParams.addFormDataPart("addLastTime", infos.get(position).addLastTime);
        }
        requestParams.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse resultInfo) {

                // autoRefresh starts the refresh listener, which fetches the list again through
                // getCompanyId, and then the invitation dialog is shown.
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();

            }

            @Override
            public void onFailure(int code, String msg) {
                // No refresh is running for this request, so unlike the load callbacks there is no
                // refresh to finish.
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                CommonUtils.onFailure(getActivity(), errorCode + "", errorMessage);
            }
        });
    }
}
