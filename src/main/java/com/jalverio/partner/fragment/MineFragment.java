/*
 * Shows the signed-in user's profile page. When the view is created it binds the layout, registers
 * with EventBus and fires six independent requests keyed by the stored account's userId. Their
 * responses fill the name and photo, score, gender, age and hospital, balances, income-row
 * visibility and company fields. onViewClicked serves every clickable row: by view id it opens a
 * screen, builds an encrypted order-page URL, asks for call permission for the service line or
 * starts the app-package flow. That flow fetches the latest version, downloads the package in an
 * AsyncTask with a progress dialog after the user confirms, and offers an existing file through a
 * Bluetooth share chooser. EventBus events re-run some requests or finish the host activity.
 */
package com.jalverio.partner.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.WebActivity;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.activity.home.RequestActivity;
import com.jalverio.partner.activity.mine.AccountActivity;
import com.jalverio.partner.activity.mine.AddressActivity;
import com.jalverio.partner.activity.mine.ChangePasswordActivity;
import com.jalverio.partner.activity.mine.CollectionRecordsActivity;
import com.jalverio.partner.activity.mine.CompanyInfoActivity;
import com.jalverio.partner.activity.mine.ManagePeopleActivity;
import com.jalverio.partner.activity.mine.MyScoreActivity;
import com.jalverio.partner.activity.mine.SetActivity;
import com.jalverio.partner.activity.mine.UserinfoActivity;
import com.jalverio.partner.activity.store.OrderListActivity;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.PrivacyEvent;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ParentDoctorInfo;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends Fragment {

    /**
     * Passed as the first argument of every HttpRequestUtil.httpRequest call in this class.
     */
    private static final int INSTALL_TOKEN = 1;
    /**
     * Asked for before the service number is called; the request code 100 used with it ties the
     * answer to onRequestPermissionsResult.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, and the request callbacks
     * write to them directly.
     */
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_name_iv)
    TextView mNameIv;
    @BindView(R.id.my_money)
    LinearLayout myMoney;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.m_service_phone_ll)
    LinearLayout mServicePhoneLl;
    @BindView(R.id.m_company_ll)
    LinearLayout mCompanyLl;
    @BindView(R.id.m_nocompany_ll)
    LinearLayout mNocompanyLl;
    @BindView(R.id.m_change_psw_ll)
    LinearLayout mChangePswLl;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.hospital_name)
    TextView hospitalName;
    /**
     * Set only when the host is a MainActivity; most click cases use it as the Intent's package
     * context.
     */
    private Context context;
    /**
     * Both are filled by requestCompany's response and stay null until it arrives; only the
     * contact's province and city are read, in the company click case.
     */
    public ProfitInfo serviceProvider, serviceProvicerContact;
    /**
     * Starts at "1", the visible state, so the money row shows until requestGetPrivate says
     * otherwise.
     */
    String privacyIncome = "1";
    /**
     * Copied from serviceProvider in requestCompany; the name and account are passed on to the
     * company screen.
     */
    String companyName, companyAccount, providerId;
    PrivateInfo privateInfo;
    /**
     * Kept from getMyDoctorUser's response for the gender, age and hospital views.
     */
    private ParentDoctorInfo doctorInfo;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any other host leaves context null.
        if (activity instanceof MainActivity) {
            this.context = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding comes before the requests so that every callback finds its views already
        // assigned.
        ButterKnife.bind(this, view);
        // Registration here is balanced by unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        // The six requests run independently and may finish in any order; each writes to its own
        // views or fields, so their order does not matter.
        getMyScore();
        getMyDoctorUser();
        requestInfos();
        requestGetPrivate();
        requestAccount();
        requestCompany();

        return view;
    }

    // fills the company fields that the 公司信息 click passes on
    private void requestCompany() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.company_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Both objects are kept whole for the click handler, and the three strings below
                // are copied from the provider.
                serviceProvider = response.responseData.serviceProvider;
                serviceProvicerContact = response.responseData.serviceProvicerContact;
                companyName = serviceProvider.providerName;
                companyAccount = serviceProvider.companyAccount;
                providerId = serviceProvider.providerId;
            }

            // A failure leaves the company fields as they were, null on first load, and the
            // company screen then gets null extras.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void getMyDoctorUser() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The fixed flag "1" is sent as the server expects for this request.
        params.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.getParterDoctorUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctorInfo = response.responseData.parterDoctorUser;
                if (doctorInfo != null) {
                    // Gender "0" shows the girl icon and "1" the boy icon; an empty, null or other
                    // value hides the icon.
                    if (!TextUtils.isEmpty(doctorInfo.gender)) {
                        sex.setVisibility(View.VISIBLE);
                        if (doctorInfo.gender.equals("0")) {
                            sex.setImageResource(R.mipmap.icon_mine_girl);
                        } else if (doctorInfo.gender.equals("1")) {
                            sex.setImageResource(R.mipmap.icon_mine_boy);
                        } else {
                            sex.setVisibility(View.GONE);
                        }
                    } else {
                        sex.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(doctorInfo.age)) {
                        // An age of "35" is shown as "35岁", the number with a years suffix; an
                        // empty age leaves the previous text.
                        age.setText(doctorInfo.age + "岁");
                    }
                    // An empty provider name leaves the hospital view unchanged.
                    if (!TextUtils.isEmpty(doctorInfo.providerName)) {
                        hospitalName.setText(doctorInfo.providerName);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });


    }

    private void getMyScore() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Only the first page of 10 entries is asked for, because just totalScore is read from the
        // response.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.getMyScore, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null or empty total is shown as "0" rather than left blank.
                if (TextUtils.isEmpty(response.responseData.totalScore)) {
                    score.setText("0");
                } else {
                    score.setText(response.responseData.totalScore);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void requestAccount() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userinfo = response.responseData.userInfo;
                // With no userInfo in the response, both balances show ¥0.
                if (userinfo == null) {
                    money.setText("¥" + 0);
                    balanceMoney.setText("¥" + 0);
                } else {

                    Log.e("############", "moneyBalance====" + userinfo.moneyBalance);
                    // money shows moneyBalance and balanceMoney shows currentMoney; a value of
                    // "12.50" becomes "¥12.50", and an empty one becomes "¥0".
                    if (Utils.isEmpty(userinfo.moneyBalance)) {
                        money.setText("¥0");
                    } else {
                        money.setText("¥" + userinfo.moneyBalance);
                    }
                    if (Utils.isEmpty(userinfo.currentMoney)) {
                        balanceMoney.setText("¥0");
                    } else {
                        balanceMoney.setText("¥" + userinfo.currentMoney);
                    }
                }

            }


            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        // An "Account" event reloads the name, photo and income-visibility setting, and leaves
        // balances untouched.
        if (event.getType().equals("Account")) {
            requestInfos();
            requestGetPrivate();

        }
    }

    @Subscribe
    public void OnRefreshEvent(RefreshEvent event) {
        // "mine" reloads only the balances, "exitLogin" closes the host activity, and any other
        // type is ignored.
        if (event.getType().equals("mine")) {
            Log.e("############", "mine OnRefreshEvent");
            requestAccount();
        } else if (event.getType().equals("exitLogin")) {
            getActivity().finish();

        }
    }

    @OnClick({R.id.my_money, R.id.m_service_phone_ll,
            R.id.m_company_ll, R.id.m_head_ll,
            R.id.my_want_pay, R.id.my_want_get, R.id.m_order_ll,
            R.id.manage, R.id.my_address,
            R.id.m_change_psw_ll, R.id.my_success, R.id.m_score_ll, R.id.my_record,
            R.id.my_set, R.id.m_collect_ll, R.id.m_share_ll})

    public void onViewClicked(View view) {
        // A single Intent is created for every case; each branch sets its target class and extras
        // before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.my_money: //流水记录

                intent.setClass(context, AccountActivity.class);
                startActivity(intent);
                break;

            case R.id.m_service_phone_ll: //客服电话
                // The dialog asks whether to call customer service; the positive button starts the
                // permission request, and the call itself happens in onRequestPermissionsResult.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否拨打客服电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fragment.requestPermissions sends the answer to this fragment's
                        // onRequestPermissionsResult with code 100.
                        requestPermissions(requestPermissions, 100);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.m_company_ll: //公司信息
                intent.setClass(context, CompanyInfoActivity.class);
                // These values come from requestCompany and are null if its response has not
                // arrived yet.
                intent.putExtra("companyName", companyName);
                intent.putExtra("companyAccount", companyAccount);
                // Province and city are added only when the contact object exists, so those extras
                // may be absent.
                if (serviceProvicerContact != null) {
                    intent.putExtra("provinceName", serviceProvicerContact.provinceName);
                    intent.putExtra("cityName", serviceProvicerContact.cityName);
                }
                startActivity(intent);
                break;

            case R.id.m_head_ll: //个人信息
                intent.setClass(context, UserinfoActivity.class);
                startActivity(intent);
                break;

            //我的订单
            case R.id.my_want_pay: //待付款
                // The JSON is built by placing CommonUtils.getUserInfo's text inside the braces,
                // so that text must be bare JSON members. If it returns "userId":"7", the result
                // is {"myOrderState":"待付款","userId":"7"}, which is then encrypted and sent as the
                // data query parameter.
                String userinfoPay = CommonUtils.getUserInfo();
                String jsonPay = "{\"myOrderState\":\"待付款\"," + userinfoPay + "}";
                String dataPay = CommonUtils.encrypt(jsonPay);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?" + "data=" + dataPay);
                startActivity(intent);
                break;

            // Same URL building as the pending-payment case, with the state set to pending
            // receipt.
            case R.id.my_want_get: //待收货
                String userinfoGet = CommonUtils.getUserInfo();
                String jsonGet = "{\"myOrderState\":\"待收货\"," + userinfoGet + "}";
                String dataGet = CommonUtils.encrypt(jsonGet);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?" + "data=" + dataGet);
                startActivity(intent);
                break;

            case R.id.m_order_ll: //全部订单
                // This case and a few others use getActivity() rather than context as the Intent's
                // package context.
                intent.setClass(getActivity(), OrderListActivity.class);
                startActivity(intent);
                break;

            case R.id.manage: //帐号管理
                intent.setClass(getActivity(), ManagePeopleActivity.class);
                startActivity(intent);
                break;

            case R.id.my_address: //收货地址

                intent.setClass(context, AddressActivity.class);
                startActivity(intent);

                break;

            case R.id.m_change_psw_ll: //修改密码
                intent.setClass(context, ChangePasswordActivity.class);
                startActivity(intent);
                break;

            // Same URL building again, with the state set to completed.
            case R.id.my_success: //已完成
                String userinfoSuccess = CommonUtils.getUserInfo();
                String jsonSuccess = "{\"myOrderState\":\"已完成\"," + userinfoSuccess + "}";
                String dataSuccess = CommonUtils.encrypt(jsonSuccess);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", Api.BASE_URL + Api.order_mine + "?" + "data=" + dataSuccess);
                startActivity(intent);
                break;

            case R.id.m_score_ll: //我的积分
                intent.setClass(context, MyScoreActivity.class);
                startActivity(intent);
                break;

            case R.id.my_record: //申诉记录
                intent.setClass(context, RequestActivity.class);
                startActivity(intent);
                break;

            case R.id.m_collect_ll: //收藏记录
                intent.setClass(getActivity(), CollectionRecordsActivity.class);
                startActivity(intent);
                break;

            case R.id.my_set: //设置

                intent.setClass(context, SetActivity.class);
                startActivity(intent);
                break;

            // The share row runs the version check first; sharing happens only once the package
            // file exists.
            case R.id.m_share_ll:
                requestUpdate();
                break;
            default:
                break;


        }


    }

    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.userinfos, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // The nickname and photo from the response are also written into the stored
                // account, so other readers of AccountInfo see the new values.
                UserInfos userinfo = response.responseData.userInfo;
                UserInfos oldAccount = AccountInfo.getInstance().loadAccount();
                if (userinfo.nickName != null) {
                    mNameIv.setText(userinfo.nickName);
                }
                // With no stored account, nothing is saved, but the name and photo are still
                // shown.
                if (oldAccount != null) {
                    oldAccount.nickName = userinfo.nickName;
                    oldAccount.photourl = userinfo.photourl;
                    AccountInfo.getInstance().saveAccount(oldAccount);
                }
                // The photo is loaded into the head view even when nickName was null.
                Utils.LoadPicUrl(context, userinfo.photourl, mHeadIv, "", "head");


            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    private void requestGetPrivate() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The fixed userType "1" is sent with the privacy lookup.
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response's UserType field carries the privacy settings, which privateInfo()
                // then applies to the money row.
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void privateInfo() {
        // A missing settings object or a null privacyIncome falls back to "1", the visible state.
        if (privateInfo != null && privateInfo.privacyIncome != null) {
            privacyIncome = privateInfo.privacyIncome;

        } else {
            privacyIncome = "1";//0:不可查看 1:可查看
        }
        // Only the exact value "0" hides the money row; any other value shows it.
        if (privacyIncome.equals("0")) {
            myMoney.setVisibility(View.GONE);
        } else {
            myMoney.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching the fragment once its views are gone and
        // allows onCreateView to register again.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the service-call request, is handled.
        if (requestCode == 100) {
            // The current permission state is checked instead of grantResults; if the permission
            // is still missing, the user is pointed to the app settings.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL places the call directly, without the dialer, which is why
                // CALL_PHONE is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-0000-000"));
                startActivity(intent);
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    /**
     * These fields are shared by requestUpdate, share and the download task: requestUpdate sets
     * the file name and URL, and the others read them.
     */
    private ProgressDialog progressDialog;
    /**
     * Fixed when the class loads, from the external storage root plus an AutoUpdate folder, and
     * ending in a separator.
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/AutoUpdate/";
    private String FILE_NAME;
    private String apk_path;

    private void requestUpdate() {
        RequestParams params = new RequestParams();
        // The fixed appType 4 is sent with the version lookup.
        params.addFormDataPart("appType", 4);
        HttpRequestUtil.httpRequest(INSTALL_TOKEN, Api.get_app_version, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo appVersion = response.responseData.appVersion;
                // The file name comes from the version, so version "2.1" gives FILE_PATH plus
                // "医生端2.1.apk", and each version has its own file.
                String fileName = FILE_PATH + "医生端" + appVersion.version + ".apk";

                // Any exception in this block, such as an IOException from resolving paths, is
                // swallowed, and nothing is shown to the user.
                try {
                    // A version whose text makes the path resolve outside FILE_PATH, for example
                    // one containing "/../", ends the flow silently here.
                    if (!isInsideFolder(new File(FILE_PATH), new File(fileName))) {
                        return;
                    }
                    // FILE_NAME and apk_path are set only after the path check passes.
                    FILE_NAME = fileName;
                    // A full URL is used as it is, and a relative one is prefixed with
                    // Api.DOWNLOAD_URL.
                    if (appVersion.downloadUrl.startsWith("http")) {
                        apk_path = appVersion.downloadUrl;
                    } else {
                        apk_path = Api.DOWNLOAD_URL + appVersion.downloadUrl;
                    }
                    // An existing file for this version counts as already downloaded, so it is
                    // shared without asking.
                    if (new File(FILE_NAME).exists()) {
                        share();
                    } else {
                        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setMessage("是否下载医生端安装包?");
                        // Cancel has no action of its own here.
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDownloadDialog();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Both paths are made canonical, so "." and ".." parts and links are resolved before the
     * comparison.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        // The separator is added so that a sibling folder sharing the prefix does not pass: with
        // base "/sdcard/AutoUpdate", "/sdcard/AutoUpdate2/a.apk" fails and
        // "/sdcard/AutoUpdate/a.apk" passes.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    private void share() {
        // Any MIME type is allowed, but setPackage limits the send to the Bluetooth app, and the
        // whole intent is wrapped in a chooser.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.setPackage("com.android.bluetooth");
        // A file Uri is built straight from FILE_NAME, which must already point to the downloaded
        // package.
        Uri shareUri = Uri.fromFile(new File(FILE_NAME));
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(shareIntent, "Share app");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    public void showDownloadDialog() {
        // The dialog is not cancelable and uses horizontal style to show percent progress;
        // onPreExecute shows it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A new task is needed for each download, because an AsyncTask instance can run only once.
        new downloadAsyncTask().execute();
    }

    /**
     * Downloads apk_path into FILE_NAME off the main thread. The result is 1 on success and null
     * on any failure, and onPostExecute shows a toast for null.
     */
    class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            InputStream in = null;
            FileOutputStream out = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(apk_path);
                // getContentLength returns -1 when the server sends no length; that value drives
                // both the progress and the stop check below.
                connection = (HttpURLConnection) url.openConnection();
                in = connection.getInputStream();
                long contentLength = connection.getContentLength(); // 根据响应获取文件大小
                File file_path = new File(FILE_PATH);
                if (!file_path.exists()) {
                    // mkdir creates only the AutoUpdate folder itself, so its parent must already
                    // exist.
                    file_path.mkdir();
                }
                out = new FileOutputStream(new File(FILE_NAME));
                // Reads go in chunks of up to 1 MiB.
                byte[] buffer = new byte[1024 * 1024];
                int len;
                long total = 0;
                int curProgress;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total = total + len;
                    // Progress is a percentage of the reported length: 1,048,576 bytes of
                    // 2,000,000 gives 52.
                    curProgress = (int) (((float) total / contentLength) * 100);
                    publishProgress(curProgress);
                    // An unknown length (-1) means reading until end of stream
                    if (contentLength > 0 && total >= contentLength) {
                        break;
                    }
                }
                out.flush();
                // Success is returned only after the flush; the finally block still closes the
                // streams and the connection.
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is deleted so the existence check in requestUpdate does not
                // treat it as a finished download.
                new File(FILE_NAME).delete();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached only through the catch block, so null means the download failed.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The percentage fits the dialog's default maximum of 100.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The dialog is dismissed on both outcomes; its context is reused for the failure
            // toast.
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(progressDialog.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
