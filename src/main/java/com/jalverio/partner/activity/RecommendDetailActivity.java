/*
 * Shows one shared recommendation and lets the user share it onward, sign up for it, or call
 * people who have signed up. onCreate reads shareId, startId, again and shareUserId from the
 * launching intent, wires the views, and then getDetail fetches the recommendation. The returned
 * productType drives a second request, for either the linked product card or the enrollment list.
 * startkitInfo, startId and PermissCode are shared state: the buy, share and sign-up paths read
 * startkitInfo, and the first share replaces startId. PermissCode tells the common permission
 * callbacks whether a grant should continue to share() or to callPhone().
 */
package com.jalverio.partner.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.adapter.ShareEnrollAdapter;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.ShareEnrollInfo;
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class RecommendDetailActivity extends BaseActivity implements ShareDialog.OnShareInAppListener, ShareEnrollAdapter.OnEnrollListener, PermissionUtils.PermissionGrant {
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_min_money)
    TextView goodsMinMoney;
    @BindView(R.id.goods_max_money)
    TextView goodsMaxMoney;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.wbContent)
    X5WebView wbContent;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.chanpin)
    LinearLayout chanpin;
    @BindView(R.id.baoming)
    LinearLayout baoming;
    /**
     * Background layout. It anchors the birthday picker's drop-down and is made focusable in
     * onCreate.
     */
    @BindView(R.id.m_backgroud_ll)
    LinearLayout show;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * Price-range row. It is hidden when the product's discounted and market prices are equal.
     */
    @BindView(R.id.m_price_show)
    LinearLayout mPriceShow;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.list)
    ListViewForScrollView list;
    @BindView(R.id.enroll_tv)
    TextView enrollTv;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.title)
    TextView title;
    private ProductInfo productInfo;
    private String shareId;
    private String shareUserId;
    private String birthdayString;
    /**
     * Built once in initView and reused for every birthday tap.
     */
    private ChooseDataDialog dataDialog;
    private StartkitInfo startkitInfo;
    /**
     * Gender code sent with the sign-up. It starts at "1", the value the man radio button sets,
     * and only the radio group listener changes it.
     */
    private String sexId = "1";
    /**
     * CALL_PHONE, requested before dialing a signed-up person.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
    /**
     * Storage permissions, requested before the share dialog opens.
     */
    private static final String[] requestPermissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set to "1" (share) or "2" (call) just before a permission request, so the grant callbacks
     * know which action to resume. It keeps its last value between requests.
     */
    private String PermissCode;
    /**
     * Number chosen from the enrollment list. callPhone reads it after the permission is granted.
     */
    private String phoneString;
    private List<ShareEnrollInfo> enrollInfos;
    private ShareEnrollAdapter enrollAdapter;
    /**
     * onCreate replaces the "" default with getStringExtra, which gives null when the extra is
     * absent. shareCircle later overwrites it with the server's new id. Share links, in-app shares
     * and tracking all read this field.
     */
    private String startId = "";

    /**
     * True when the intent carried again. It skips the shareCircle request before sharing and
     * selects the status that onShareOutApp reports.
     */
    private boolean again = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE resizes the window around the keyboard so the sign-up fields stay
        // reachable. STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_recommended_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        shareId = getIntent().getStringExtra("shareId");
        startId = getIntent().getStringExtra("startId");
        again = getIntent().getBooleanExtra("again", false);
        shareUserId = getIntent().getStringExtra("shareUserId");
        // initView runs before getDetail so that enrollAdapter exists before getBaomingList's
        // response calls setShareEnrollInfos.
        initView();
        getDetail();
        show.setFocusable(true);
    }

    /**
     * startkitInfo is set only on success, and failures are reported. The buy button, share(),
     * shareCircle(), inJoin() and onShareInApp() all read startkitInfo, so they depend on this
     * request having succeeded.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        HttpRequestUtil.httpRequest(1, Api.startkitDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                // A null startkitShare skips all rendering below and leaves startkitInfo null. The
                // buy and share clicks then return early.
                startkitInfo = baseResponse.responseData.startkitShare;
                if (startkitInfo != null) {
                    title.setText(startkitInfo.title);
                    // timeCreate is divided by 1000 and turned into a string before
                    // Utils.convertDate formats it with a year-month-day, hour-minute-second
                    // pattern.
                    time.setText(Utils.convertDate("" + startkitInfo.timeCreate / 1000, "yyyy年MM月dd日 HH:mm:ss"));
                    // productType "1" loads the product card, but only when productId is
                    // non-empty. "2" loads the enrollment list. Any other value, or null, loads
                    // neither, and the card and list stay as the layout defines them.
                    if (startkitInfo.productType != null && startkitInfo.productType.equals("1")) {
                        if (startkitInfo != null && !TextUtils.isEmpty(startkitInfo.productId)) {
                            getGoodsDetail(startkitInfo.productId);
                        }
                    } else if (startkitInfo.productType != null && startkitInfo.productType.equals("2")) {
                        getBaomingList();
                    }
                    // With a non-empty section list, each entry adds one view to content, and the
                    // image wins. An entry with both descImg and descText shows only the image,
                    // and an entry with neither adds nothing. Without sections, the detailedDesc
                    // HTML goes to the web view.
                    if (startkitInfo.startkitShareListList != null && startkitInfo.startkitShareListList.size() > 0) {

                        for (int i = 0; i < startkitInfo.startkitShareListList.size(); i++) {
                            if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descImg)) {
                                ImageView imageView = new ImageView(RecommendDetailActivity.this);
                                Utils.LoadPicUrl(RecommendDetailActivity.this, startkitInfo.startkitShareListList.get(i).descImg, imageView, "", "pic");
                                // Full width with wrap-content height plus adjustViewBounds, so
                                // the height follows the image's aspect ratio once it loads.
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                content.addView(imageView);
                            } else if (!TextUtils.isEmpty(startkitInfo.startkitShareListList.get(i).descText)) {
                                TextView textView = new TextView(RecommendDetailActivity.this);
                                textView.setText(startkitInfo.startkitShareListList.get(i).descText);
                                textView.setTextColor(getResources().getColor(R.color.title_color));
                                textView.setTextSize(14);
                                textView.setLineSpacing(10, 1);
                                // 15 dp of padding on every side, converted to this screen's
                                // pixels.
                                textView.setPadding(Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15), Utils.dip2px(RecommendDetailActivity.this, 15));
                                content.addView(textView);
                            }
                            // Runs after each appended section, which keeps the view at the top
                            // while content grows below it.
                            scrollView.smoothScrollTo(0, 0);
                        }
                    } else {
                        if (startkitInfo.detailedDesc != null) {
                            // The web view is made visible only in this branch, when there are no
                            // sections and detailedDesc is present.
                            wbContent.setVisibility(View.VISIBLE);
                            setWebView(startkitInfo.detailedDesc);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code + "", msg);
            }
        });
    }

    /**
     * Loads the sign-ups for shareId into the list adapter and shows a count heading. Failures are
     * ignored, so enrollTv keeps its layout visibility.
     */
    private void getBaomingList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        HttpRequestUtil.httpRequest(1, Api.inJoinList, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                enrollInfos = baseResponse.responseData.startEnrollList;
                // The adapter receives the list even when it is null. The heading treats null and
                // empty alike: three entries give "(3)", and null or empty gives "(0)".
                enrollAdapter.setShareEnrollInfos(enrollInfos);
                enrollAdapter.notifyDataSetChanged();
                enrollTv.setVisibility(View.VISIBLE);
                if (enrollInfos != null && enrollInfos.size() > 0) {
                    enrollTv.setText("已报名人员(" + enrollInfos.size() + ")");
                } else {
                    enrollTv.setText("已报名人员(0)");
                }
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
     * Loads the product behind a productType "1" recommendation and fills the chanpin card. The
     * card is hidden when the product is missing, is not marked for belongTo 3, or the request is
     * defeated.
     */
    private void getGoodsDetail(String productId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        // The value 3 sent here is the one the response's belongTo is checked against below.
        params.addFormDataPart("belongTo", 3);
        HttpRequestUtil.httpRequest(1, Api.storeDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                if (baseResponse.responseData.productDetail != null && baseResponse.responseData.productDetail.product != null) {
                    // A non-empty belongTo without "3" hides the card. For example, "1,2" hides
                    // it, while "2,3" or an empty value shows it.
                    if (!TextUtils.isEmpty(baseResponse.responseData.productDetail.product.belongTo) && !baseResponse.responseData.productDetail.product.belongTo.contains("3")) {
                        chanpin.setVisibility(View.GONE);
                    } else {
                        chanpin.setVisibility(View.VISIBLE);
                        // productInfo is kept only for products that pass the check above.
                        productInfo = baseResponse.responseData.productDetail.product;
                        Utils.LoadPicUrl(RecommendDetailActivity.this, productInfo.productLogo, goodsImage, "", "pic");
                        goodsTitle.setText(productInfo.productName);
                        goodsMinMoney.setText("¥" + productInfo.minPriceDiscount);
                        goodsMaxMoney.setText("¥" + productInfo.maxPriceMarket);
                        if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.maxPriceMarket)) {
                            // Equal prices, for example both "99", hide the range row. A missing
                            // price leaves the row as it is, and nothing here shows it again.
                            if (productInfo.minPriceDiscount.equals(productInfo.maxPriceMarket)) {
                                mPriceShow.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    chanpin.setVisibility(View.GONE);
                }

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code, msg);
                chanpin.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void initView() {
        mTitleTv.setText("推荐详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.share_gray);
        //禁止ListView获取焦点
        list.setFocusable(false);
        // The adapter reports call taps back through onEnrollCall.
        enrollAdapter = new ShareEnrollAdapter(this);
        enrollAdapter.setListener(this);
        list.setAdapter(enrollAdapter);
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including -1 when the selection is cleared, leaves sexId
                // unchanged.
                switch (i) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        dataDialog = new ChooseDataDialog(this);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                // Stored apart from the label because the sure check reads birthdayString. For
                // example, "1990", "5", "12" becomes "1990-5-12".
                birthdayString = year + "-" + month + "-" + day;
                birthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick({R.id.birthday, R.id.buy, R.id.m_back_iv, R.id.sure, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthday:
                // Opens the picker below the background layout.
                dataDialog.showAsDropDown(show);
                break;
            case R.id.buy:
                // startkitInfo stays null until getDetail succeeds, so buy and share are ignored
                // before then.
                if (startkitInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("productId", startkitInfo.productId);
                intent.putExtra("sourceType", 1);//1是推荐页面跳过去的
                if (!TextUtils.isEmpty(shareUserId)) {
                    // shareUserId is passed on only when the launching intent supplied one.
                    intent.putExtra("shareUserId", shareUserId);
                }
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                if (startkitInfo == null) {
                    break;
                }
                // A repeat share goes straight to the storage permission request. A first share
                // must register through shareCircle, and that request's success makes the same
                // permission request.
                if (again) {
                    PermissCode = "1";
                    PermissionUtils.requestMultiPermissions(requestPermissions1, RecommendDetailActivity.this, RecommendDetailActivity.this);
                } else {
                    shareCircle();
                }
                break;
            case R.id.sure:
                // Checks name, then phone, then birthday, and stops at the first empty one with
                // its own toast. Gender is not checked because sexId always holds "1" or "0".
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入姓名");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号");
                } else if (TextUtils.isEmpty(birthdayString)) {
                    ToastUtil.show(this, "请选择出生日期");
                } else {
                    inJoin();
                }
                break;
        }
    }

    /**
     * Reached through the permission callbacks when PermissCode is "1". It builds the link from
     * the share id, the current startId and the account's unique code; for example, shareId 12 and
     * startId 34 give ...?shareId=12&startId=34&fromunique= followed by that code.
     */
    private void share() {
        String url = Api.SHARE_URL + Api.share_recommend
                + "?shareId=" + startkitInfo.shareId
                + "&startId=" + startId
                + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.setMore(true);
        shareDialog.setTitle(" ");
        shareDialog.setContent(startkitInfo.title);
        shareDialog.setUrl(url);
        if (!TextUtils.isEmpty(startkitInfo.coverLogo)) {
            shareDialog.setImageUrl(Utils.UrlWithHttp(startkitInfo.coverLogo));
        }
        shareDialog.setFrom("shareRecommend");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);//添加动画
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // getWidth is the display width in pixels, so the dialog window spans the full screen
        // width.
        lp.width = d.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Submits the sign-up using startkitInfo's ids and the form values checked in onViewClicked.
     * Success shows the server message and closes the screen. Failure is reported and leaves the
     * form filled in.
     */
    private void inJoin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", startkitInfo.shareId);
        // Uses startkitInfo's startId, not the startId field that sharing updates.
        params.addFormDataPart("startId", startkitInfo.startId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("birthDayStr", birthdayString);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.inJoinStartkit, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                ToastUtil.show(RecommendDetailActivity.this, baseResponse.message);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RecommendDetailActivity.this, code + "", msg);
            }
        });
    }

    /**
     * ShareDialog calls this for in-app sharing. It packs the recommendation into a ShareInfo,
     * serialises it to JSON for SharePatientActivity, and passes the again flag through.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = startkitInfo.shareId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = startkitInfo.title;
        // Taken from the field, so after shareCircle it is the newly created id.
        shareInfo.startId = startId;
        if (!TextUtils.isEmpty(startkitInfo.coverLogo)) {
            shareInfo.logo = Utils.UrlWithHttp(startkitInfo.coverLogo);
        }
        shareInfo.brief = startkitInfo.briefDesc;
        shareInfo.stype = "1";
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        intent.putExtra("again", again);
        startActivity(intent);
    }

    /**
     * Tracks a completed external share. The again flag selects status 10 instead of 1 and a
     * different action text.
     */
    @Override
    public void onShareOutApp() {
        if (again) {
            startKitTrack("再次分享内容成功", 10);
        } else {
            startKitTrack("分享内容成功", 1);
        }
    }

    @Override
    public void onCancelOutApp() {
        startKitTrack("分享取消", 11);
    }

    // Reports a share action (startAct) and its status code (startStatus) to the server
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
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
     * Registers a new share on the server before the first share. On success it stores the
     * returned startId, so the link and tracking use it, and then requests storage permissions
     * with PermissCode "1" so the grant leads to share().
     */
    private void shareCircle() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("shareId", startkitInfo.shareId);
        params.addFormDataPart("startType", "1");
        params.addFormDataPart("startTitle", startkitInfo.title);
        HttpRequestUtil.httpRequest(1, Api.shareCircle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse baseResponse) {
                // Set before the permission request, since share() may run as soon as access is
                // granted.
                startId = baseResponse.responseData.startkit.startId;
                PermissCode = "1";
                PermissionUtils.requestMultiPermissions(requestPermissions1, RecommendDetailActivity.this, RecommendDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.i("@@@@@@@@", errorCode + msg);
                CommonUtils.onFailure(RecommendDetailActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@@@@@", code + msg);
                CommonUtils.onFailure(RecommendDetailActivity.this, code + "", msg);
            }
        });
    }

    @Override
    public void onEnrollCall(int index) {
        // PermissCode and phoneString are set before the dialog opens. Tapping yes requests
        // CALL_PHONE, and the grant callbacks then dial phoneString. index must fall within
        // enrollInfos.
        PermissCode = "2";
        phoneString = enrollInfos.get(index).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(RecommendDetailActivity.this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestMultiPermissions(requestPermissions, RecommendDetailActivity.this, RecommendDetailActivity.this);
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

    /**
     * Dials directly with ACTION_CALL. It does nothing when the number is empty or the permission
     * is still missing at call time.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        if (!TextUtils.isEmpty(phoneString)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneString));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Code 100 is the request code these grants arrive under. PermissCode "2" dials, "1"
        // shares, and any other value does nothing.
        if (requestCode == 100) {
            if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("2")) {
                callPhone();
            } else if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("1")) {
                share();
            }
        }
    }

    /**
     * System result path for the same requests. If verifyPermissions accepts grantResults, it
     * resumes the pending action the same way as onPermissionGranted; otherwise it offers the app
     * settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("2")) {
                    callPhone();
                } else if (!TextUtils.isEmpty(PermissCode) && PermissCode.equals("1")) {
                    share();
                }
            } else {
                PermissionUtils.showToAppSettingDialog(RecommendDetailActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives results from the apps it opened for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders detailedDesc. The HTML is cleaned by sanitizeHtml, wrapped by getHtmlData, and
     * loaded as UTF-8 text/html with a null base URL.
     */
    private void setWebView(String content) {
        wbContent.getSettings().setJavaScriptEnabled(true);
        wbContent.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
        wbContent.getSettings().setDisplayZoomControls(false);// 去除缩放按钮
        wbContent.setWebChromeClient(new WebChromeClient());
        wbContent.setWebViewClient(new WebViewClient());
        wbContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动样式
        wbContent.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码
        wbContent.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbContent.getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Cleaning runs before wrapping, so the head, meta and style that getHtmlData adds are not
        // stripped by the cleaner.
        wbContent.loadDataWithBaseURL(null, getHtmlData(sanitizeHtml(content)), "text/html", "UTF-8", null);
    }

    private String sanitizeHtml(String html) {
        // Jsoup's relaxed whitelist, extended to allow style and class on every tag. clean drops
        // tags and attributes outside it and returns only body content.
        Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "style", "class");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * The viewport meta fits the page to the device width and turns off user scaling. The img rule
     * keeps images within that width at their own aspect ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            if (element.className() != null && element.className().length() > 0) {
                element.attr("max-width", "100%").attr("width", "auto").attr("height", "auto");
            }
        }
        return doc.toString();
    }
}
