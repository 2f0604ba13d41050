/*
 * The home screen: five bottom tabs, each backed by a fragment that is created on first use and
 * afterwards shown or hidden inside one container. A tab click flows through onViewClicked, which
 * calls showView to recolor the bar and showFragment to swap fragments, and then records the tab
 * in index; update uses index to decide whether to show the unread-message dot. onCreate also
 * starts a one-shot Baidu location fix, whose result is written into Global and announced with
 * RefreshEvent("location"). For a logged-in account it opens a Realm, which the async HTTP
 * callbacks share and which they check with isClosed, because onDestroy closes it. EventBus
 * subscriptions drive location permission requests and the unknown-sources install permission.
 */
package com.jalverio.partner.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.OtherWebView;
import com.jalverio.partner.activity.RecommendDetailActivity;
import com.jalverio.partner.activity.message.MessageEvent;
import com.jalverio.partner.activity.message.MessageModel;
import com.jalverio.partner.activity.message.RequestInstallMsg;
import com.jalverio.partner.activity.message.ResponseInstallMsg;
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.dialog.QuestionnaireSurveyDialog;
import com.jalverio.partner.download.UpdateAppManager;
import com.jalverio.partner.fragment.ChatMessageNewFragemnt;
import com.jalverio.partner.fragment.GuideFragment;
import com.jalverio.partner.fragment.MineFragment;
import com.jalverio.partner.fragment.StoreFragment;
import com.jalverio.partner.fragment.WorkBenchFragment;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.PermissionEvent;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMMessage;
import com.umeng.socialize.UMShareAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("WrongConstant")
public class MainActivity extends BaseActivity implements Observer, PermissionUtils.PermissionGrant {
    /**
     * Storage permissions requested in onCreate; onPermissionGranted and
     * onRequestPermissionsResult act only on request code 100.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * The shop views are the store tab, position 3, although the fields are named for home.
     */
    @BindView(R.id.shop_iv)
    ImageView mHomeIv;
    @BindView(R.id.shop_tv)
    TextView mHomeTv;
    @BindView(R.id.message_iv)
    ImageView mMessageIv;
    @BindView(R.id.message_tv)
    TextView mMessageTv;
    @BindView(R.id.cart_iv)
    ImageView mCartIv;
    @BindView(R.id.cart_tv)
    TextView mCartTv;
    @BindView(R.id.company_iv)
    ImageView mCompanyIv;
    @BindView(R.id.company_tv)
    TextView mCompanyTv;

    @BindView(R.id.mine_iv)
    ImageView mMineIv;
    @BindView(R.id.mine_tv)
    TextView mMineTv;

    @BindView(R.id.message_show)
    View messageShow;

    /**
     * Time of the last back press in milliseconds; 0 means no press yet.
     */
    private long time = 0;
    FragmentManager fragmentManager;
    GuideFragment articleFragment;
    WorkBenchFragment benchFragment;
    ChatMessageNewFragemnt messageFragment;
    StoreFragment homeFragment;
    MineFragment mineFragment;
    List<CategoryInfo> items;
    Realm realm;

    /**
     * Selected tab position; starts at 2 to match the fragment that initView shows. Only
     * onViewClicked and onNewIntent change it, not showFragment.
     */
    int index = 2;
    Handler handler;

    /**
     * Called by the MessageEvent observable; data is cast to TIMMessage, and the dot appears only
     * for messages not sent by this user while a tab other than messages (0) is selected.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            if (msg != null) {
                if (index != 0 && !msg.isSelf())
                    messageShow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops location updates and closes the Realm; the HTTP callbacks test realm.isClosed()
     * because a response may arrive after this runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mListener);
            mLocationClient.stop();
        }
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Views must be bound before the observer registration below, since update writes to
        // messageShow.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        initView();
        setLocationInfo();
        PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
        // Only a loaded account gets a Realm; otherwise realm stays null, so CheckMessageHistory
        // does nothing and addUserInputRealm is skipped.
        if (AccountInfo.getInstance().loadAccount() != null) {
            BaseApplication.initRealm(this,
                    AccountInfo.getInstance().loadAccount().userId);
            realm = Realm.getDefaultInstance();
            addUserInputRealm();
        }
        // Must run after the Realm is opened, because it returns at once when realm is null.
        CheckMessageHistory();
        QuestionnaireSurveyDialog.show(this);
        String targetUrl = getIntent().getStringExtra("targetUrl");//启动页广告跳转
        if (!TextUtils.isEmpty(targetUrl)) {
            // The handler is created only on this path; gotoAds needs it for its delayed retry.
            handler = new Handler();
            gotoAds(targetUrl);
        }
    }

    /*
     * 处理启动页广告跳转
     * */
    private void gotoAds(final String targetUrl) {
        // Target formats handled: "product<sep>id" opens goods details, "share<sep>id" opens the
        // recommendation page, and "http..." or "H5<sep>url" opens the web view. Any other prefix
        // does nothing. The separator is ':' when the string contains one, else '|' (escaped,
        // because split takes a regex). For example, "product|42" gives productId "42".
        final Intent intent = new Intent();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String split = ":";
                if (!targetUrl.contains(":")) split = "\\|";
                if (targetUrl.startsWith("product")) {
                    intent.setClass(MainActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("productId", targetUrl.split(split)[1]);
                    startActivity(intent);
                } else if (targetUrl.startsWith("http") || targetUrl.startsWith("H5")) {
                    intent.setClass(MainActivity.this, OtherWebView.class);
                    // With limit 2 everything after the first separator is kept, so "H5:x:y"
                    // passes "x:y"; a target starting with "http" is passed unchanged.
                    intent.putExtra("url", targetUrl.startsWith("http") ? targetUrl : targetUrl.split(split, 2)[1]);
                    startActivity(intent);
                } else if (targetUrl.startsWith("share")) {
                    intent.putExtra("shareId", targetUrl.split(split)[1]);
                    intent.setClass(MainActivity.this, RecommendDetailActivity.class);
                    startActivity(intent);
                    Log.d("Xing", "跳转精品推荐！");
                }
            }
        };
        // The first attempt runs immediately, and any exception, such as a missing id part after
        // the separator, schedules exactly one retry after 100 ms; a failure in the retry is
        // swallowed.
        try {
            runnable.run();
        } catch (Exception e) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {

                    }
                }
            }, 100);
        }
    }

    /**
     * 检测消息记录中的用户是否仍是好友
     */
    private void CheckMessageHistory() {
        // Visits every stored MessageModel and sends one checkUser request for each Group or C2C
        // record. Records with an empty myGroupId and the ids "1" and "2" are skipped, and those
        // two ids are the users that addUserInputRealm keeps locally.
        if (realm != null) {
            RealmResults<MessageModel> realmResults = realm.where(MessageModel.class).findAll();
            for (MessageModel messageModel : realmResults) {
                if (Utils.isEmpty(messageModel.realmGet$myGroupId())) {
                    continue;
                } else {
                    if (messageModel.realmGet$myGroupId().equals("1") || messageModel.realmGet$myGroupId().equals("2")) {
                    } else {
                        if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("Group") && CommonUtils.haveUserId()) {
                            checkUser(null, messageModel.realmGet$myGroupId());
                        } else if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("C2C") && CommonUtils.haveUserId()) {
                            checkUser(messageModel.realmGet$myGroupId(), null);
                        }
                    }
                }
            }
        }
    }


    /**
     * Reached only from CheckMessageHistory, which runs only when onCreate loaded an account, so
     * loadAccount() has a value here. Callers pass exactly one of friendId or groupId.
     */
    private void checkUser(final String friendId, final String groupId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(friendId)) {
            params.addFormDataPart("friendId", friendId);
        }
        if (!Utils.isEmpty(groupId)) {
            params.addFormDataPart("groupId", groupId);
        }
        HttpRequestUtil.httpRequest(1, Api.checkUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // relationFlag false means the relation is gone. The matching record is then
                // deleted, and groupId wins if both ids were given because it is assigned last.
                // Listeners are told through RefreshEvent("GroupDetailRefresh").
                if (!response.responseData.relationFlag) {
                    String myGroupId = null;
                    if (!Utils.isEmpty(friendId)) {
                        myGroupId = friendId;
                    }
                    if (!Utils.isEmpty(groupId)) {
                        myGroupId = groupId;
                    }
                    if (!Utils.isEmpty(myGroupId) && !realm.isClosed()) {
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", myGroupId).findFirst();
                        if (messageModel != null) {
                            realm.beginTransaction();
                            messageModel.deleteFromRealm();
                            realm.commitTransaction();
                            EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                        }
                    }
                }
            }

            // Failures are ignored, so the record is kept and checked again on the next launch.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * Ensures local rows exist for user ids "1" and "2", fetching only the missing ones.
     */
    private void addUserInputRealm() {
        RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (realmFriendInfo == null) {
            getDetail("1");
        }
        RealmFriendInfo realmFriendInfo2 = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if (realmFriendInfo2 == null) {
            getDetail("2");
        }
    }

    /**
     * ownerUserId is sent only when an account with a userId is loaded; the response is stored
     * with myGroupId equal to the returned userId.
     */
    private void getDetail(final String userId) {
        RequestParams params = new RequestParams();
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerUserId", ownerUserId);

        }
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                final IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // copyToRealmOrUpdate overwrites a row with the same primary key instead
                        // of inserting a duplicate.
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * Shows tab 2 to match the initial index; the bar icons are not recolored here.
     */
    private void initView() {
        fragmentManager = getSupportFragmentManager();
        showFragment(2);
    }

    /**
     * Hides every fragment created so far, then adds the requested one on first visit or shows it
     * again later. Revisits of tabs 0 and 2 post a refresh event, and tab 4 posts "mine" every
     * time, including the first. A position outside 0–4 commits a transaction that only hides
     * everything.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetView(transaction);
        switch (position) {
            case 0:
                if (messageFragment == null) {
                    messageFragment = new ChatMessageNewFragemnt();
                    transaction.add(R.id.fragment_content, messageFragment);
                } else {
                    EventBus.getDefault().post(new RefreshEvent("homeMessage"));
                    transaction.show(messageFragment);
                }
                break;
            case 1:
                if (articleFragment == null) {
                    articleFragment = new GuideFragment();
                    transaction.add(R.id.fragment_content, articleFragment);
                } else {
                    transaction.show(articleFragment);
                }
                break;
            case 2:
                if (benchFragment == null) {
                    benchFragment = new WorkBenchFragment();
                    transaction.add(R.id.fragment_content, benchFragment);
                } else {
                    EventBus.getDefault().post(new RefreshEvent("home"));
                    transaction.show(benchFragment);
                }
                break;
            case 3:
                if (homeFragment == null) {
                    homeFragment = new StoreFragment();
                    transaction.add(R.id.fragment_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragment_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                EventBus.getDefault().post(new RefreshEvent("mine"));
                break;
        }
        transaction.commit();
    }

    /**
     * Fragments not yet created are null and are skipped.
     */
    private void resetView(FragmentTransaction transaction) {
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (articleFragment != null) {
            transaction.hide(articleFragment);
        }
        if (benchFragment != null) {
            transaction.hide(benchFragment);
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * The selected tab gets themecolor text and its full icon, and every other tab gets
     * note_txt_color and the gray icon; for example, position 3 highlights only the shop views.
     */
    private void showView(int position) {
        mMessageTv.setTextColor(getResources().getColor(position == 0 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 0) {
            mMessageIv.setImageResource(R.mipmap.icon_home_message);
        } else {
            mMessageIv.setImageResource(R.mipmap.icon_home_message_gray);
        }
        mCartTv.setTextColor(getResources().getColor(position == 1 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 1) {
            mCartIv.setImageResource(R.mipmap.icon_home_article);
        } else {
            mCartIv.setImageResource(R.mipmap.icon_home_article_gray);
        }
        mCompanyTv.setTextColor(getResources().getColor(position == 2 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 2) {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work);
        } else {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work_gray);
        }
        mHomeTv.setTextColor(getResources().getColor(position == 3 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 3) {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop);
        } else {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop_gray);
        }

        mMineTv.setTextColor(getResources().getColor(position == 4 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 4) {
            mMineIv.setImageResource(R.mipmap.icon_home_mine);
        } else {
            mMineIv.setImageResource(R.mipmap.icon_home_mine_gray);
        }
    }

    /**
     * The order is bar colors, fragment swap, then index; the message tab also hides the unread
     * dot, since its messages are now on screen.
     */
    @OnClick({R.id.message_ll, R.id.cart_ll, R.id.company_ll, R.id.shop_ll, R.id.mine_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_ll:
                showView(0);
                showFragment(0);
                index = 0;
                messageShow.setVisibility(View.GONE);
                break;
            case R.id.cart_ll:
                showView(1);
                showFragment(1);
                index = 1;
                break;
            case R.id.company_ll:
                EventBus.getDefault().post(new RefreshEvent("home"));
                showView(2);
                showFragment(2);
                index = 2;
                break;
            case R.id.shop_ll:
                showView(3);
                showFragment(3);
                index = 3;
                break;
            case R.id.mine_ll:
                showView(4);
                showFragment(4);
                index = 4;
                break;
        }
    }

    /**
     * A new intent while Global.Tag is "Web" jumps to the store tab; the tag is not reset here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!(TextUtils.isEmpty(Global.Tag)) && Global.Tag.equals("Web")) {
            showView(3);
            showFragment(3);
            index = 3;
        }
    }

    /**
     * Two presses within 2000 ms exit the app. For example, a press at 10000 ms shows the toast; a
     * press at 11500 is 1500 ms later and exits, while one at 12500 is 2500 ms later and shows the
     * toast again.
     */
    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        if (time == 0 || ((temp - time) > 2000)) {
            time = temp;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI before the install-permission check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PERMISS_CODE) {//安装未知来源的权限返回
            // canRequestPackageInstalls exists from API 26, so older systems post no
            // ResponseInstallMsg.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //安卓8.0及以上系统
                //取得是否已经授予可以安装打开应用的权限
                EventBus.getDefault().post(new ResponseInstallMsg(getPackageManager().canRequestPackageInstalls()));
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            //检查版本更新
            UpdateAppManager updateAppManager = new UpdateAppManager(this, true);
            updateAppManager.getUpdateMsg();
        }
    }

    //权限处理
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A refusal of code 100 opens the app-settings dialog instead of the update check;
        // REQUEST_CODE_ACCESS_FINE_LOCATION starts the location client on success.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                UpdateAppManager updateAppManager = new UpdateAppManager(this, true);
                updateAppManager.getUpdateMsg();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        } else if (requestCode == REQUEST_CODE_ACCESS_FINE_LOCATION) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                mLocationClient.start();
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }


    /**
     * Created in setLocationInfo during onCreate; the permission flow and onDestroy use it
     * afterwards.
     */
    public LocationClient mLocationClient = null;
    /**
     * Null and server-error results are ignored without stopping the client. Any other result
     * stops it, so one fix is taken. Network and criteria exceptions show a toast and leave Global
     * unchanged.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                mLocationClient.stop();
                if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtil.show(MainActivity.this, "网络不同导致定位失败，请检查网络是否通畅");
                    return;
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtil.show(MainActivity.this, "无法获取有效定位依据导致定位失败");
                    return;
                }
                Global.lat = location.getLatitude() + "";
                Global.lng = location.getLongitude() + "";
                Global.province = location.getProvince();
                Global.city = location.getCity();
                // Milliseconds divided by 1000 give whole seconds as a string; for example,
                // 12345678 becomes "12345".
                Global.locationTime = (System.currentTimeMillis()) / 1000 + "";
                if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                    // The first POI name is placed before the street address when any POI is
                    // returned.
                    Global.address = location.getPoiList().get(0).getName() + "," + location.getAddrStr();
                } else {
                    Global.address = location.getAddrStr();
                }
                EventBus.getDefault().post(new RefreshEvent("location"));


            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }
    };

    private void setLocationInfo() {
        // The client starts at once without a permission check; later starts come from the
        // location permission flow.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);//高精度
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(0);//0为单次定位，>1000为连续定位
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        Log.e("##############", "requestPermissions111");
    }

    /**
     * Request code used for the location permission; onRequestPermissionsResult matches it.
     */
    private final int REQUEST_CODE_ACCESS_FINE_LOCATION = 5;

    @Subscribe
    public void onPermissionEvent(PermissionEvent event) {
        // Posted events are handled on the posting thread, since no threadMode is given.
        requestPermissions(event.getType(), event.getPermission(), event.getValue());
    }

    /**
     * Only type 4 (location) is handled. An existing grant starts the client, and both kinds of
     * earlier refusal request the permission again with code 5. Any other type does nothing.
     */
    public void requestPermissions(final int type, final String permissions, Object values) {
        PermissionUtils1.checkPermission(this, permissions, new PermissionUtils1.PermissionCheckCallBack() {

            @Override
            public void onHasPermission() {
                //已有权限，处理需要的方法，同下又弹框时是允许的方法
                switch (type) {
                    case 4:
                        mLocationClient.start();
                        break;
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                //已经有了禁止的的权限
                int requestCode = 0;
                switch (type) {
                    case 4:
                        requestCode = REQUEST_CODE_ACCESS_FINE_LOCATION;
                        PermissionUtils1.requestPermission(MainActivity.this, permissions, requestCode);
                        break;
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //已经有了禁止权限和不在帮助权限
                int requestCode = 0;
                switch (type) {
                    case 4:
                        requestCode = REQUEST_CODE_ACCESS_FINE_LOCATION;
                        PermissionUtils1.requestPermission(MainActivity.this, permissions, requestCode);
                        break;
                }
            }

        });
    }

    //请求安装未知来源应用的权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInstallMsg(RequestInstallMsg installMsg) {
        // Opens the system page for this package's unknown-sources setting; the outcome returns
        // through onActivityResult with INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    /**
     * Request code shared by startActivityForResult in onRequestInstallMsg and the check in
     * onActivityResult.
     */
    public static int INSTALL_PERMISS_CODE = 4739;

}
