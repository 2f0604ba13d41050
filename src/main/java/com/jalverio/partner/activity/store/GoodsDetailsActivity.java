/*
 * Shows one store product's details and drives the actions a user can take on it: choosing a
 * variant, buying, adding to the cart, applying a coupon, collecting, and sharing. onCreate reads
 * the product id and flags from the intent, then initView sends the detail request and a
 * browse-record request. The detail response fills productInfo, the variant list tagList, the
 * description list and the coupon list; click handling in onViewClicked and the share methods read
 * those fields, so most actions do nothing until the response has arrived. Share requests storage
 * permission first, and either permission callback then opens the share dialog.
 */
package com.jalverio.partner.activity.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.mine.CollectionRecordsActivity;
import com.jalverio.partner.activity.patient.SharePatientActivity;
import com.jalverio.partner.dialog.ChooseParamsDialog;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.dialog.TicketDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Base64DES;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity implements PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_choose_tv)
    TextView mChooseTv;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.m_ticket_tv)
    TextView mTicketTv;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    @BindView(R.id.m_collection_iv)
    ImageView mCollectionIv;
    @BindView(R.id.m_income_tv)
    TextView mIncomeTv;
    @BindView(R.id.m_cart_tv)
    TextView mCartTv;

    /**
     * Empty when no login token exists; otherwise the saved account's user id, sent with the
     * detail request.
     */
    String userId;
    String productId;
    /**
     * Index into tagList of the variant picked in the parameter dialog; -1 until a choice is made.
     */
    int choice = -1;
    /**
     * Set once the parameter dialog reports a choice; decides whether "buy" opens the dialog or
     * goes straight to order submission.
     */
    boolean isChoose = false;
    /**
     * Coupon fields come either from the coupon dialog or from the first entry of the detail
     * response's coupon list; choiceStr holds the comma-joined attribute titles.
     */
    String counponValue, counponAmount, couponId, choiceStr;
    List<ProductInfo> descList;
    List<ProductInfo> tagList;
    List<CouponInfo> couponList;
    /**
     * Overwritten in onCreate by the intent extra, so it can be null when the extra is absent;
     * uses check it with TextUtils.isEmpty.
     */
    private String startId = "";
    /**
     * The last chosen value for each of up to three attributes, passed back into the dialog so it
     * can show the earlier selection.
     */
    private String selectTag1 = "";
    private String selectTag2 = "";
    private String selectTag3 = "";
    /**
     * Set from the attribute titles in the detail response: the highest attribute index (1 to 3)
     * whose title is present, 0 when none are.
     */
    int tagNum = 0;
    /**
     * Mirrors productInfo.isFavorite; "1" means collected, and the collect requests flip it
     * between "1" and "0".
     */
    String collectState;
    String shareUserId;
    String sourceType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // When true, the screen closes itself after opening order submission, and the flag is
        // passed on to the next screen.
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        productId = getIntent().getStringExtra("productId");
        startId = getIntent().getStringExtra("startId");
        shareUserId = getIntent().getStringExtra("shareUserId");
        // Defaults to 2 when the extra is missing and is kept as a string for later intents and
        // dialogs.
        int type = getIntent().getIntExtra("sourceType", 2);
        sourceType = "" + type;
        initView();
    }

    /**
     * Resolves the user id from login state, then starts the detail request and the browse-record
     * request.
     */
    private void initView() {
        Utils.setImage(this, mPicIv, 1.0, 1.0);
        // A logged-out user sends an empty userId so the detail request can still run.
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        } else {
            userId = (AccountInfo.getInstance().loadAccount().userId);
        }
        requestDetails();
        addGoodsView();
    }

    /**
     * Records that the user viewed this product. Nothing is done with the result, since all three
     * callbacks are empty.
     */
    private void addGoodsView() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.addBrowseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, final String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    /**
     * Handles every clickable view on the screen. Actions that need the product details are
     * ignored while productInfo is null, and actions that need an account send a logged-out user
     * to login instead.
     */
    @OnClick({R.id.m_back_iv, R.id.m_shopcar_iv, R.id.m_share_ll, R.id.m_choose_ll, R.id.m_buy_tv, R.id.m_ticket_ll, R.id.m_foot_iv, R.id.m_collection_iv, R.id.m_cart_tv})
    public void onViewClicked(View view) {
        // One Intent is built up front and only given a target in the branches that start another
        // screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_shopcar_iv://进入购物车
                // Without a login token the cart is not opened; the user is sent to login instead.
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(GoodsDetailsActivity.this);
                    break;
                }
                intent.setClass(GoodsDetailsActivity.this, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.m_share_ll://分享
                // productInfo is null until the detail response arrives, so sharing is ignored
                // before then.
                if (productInfo==null){
                    break;
                }
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(GoodsDetailsActivity.this);
                    break;
                }
                // Share needs the storage permissions first; the dialog opens from the permission
                // callbacks, not from here.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, GoodsDetailsActivity.this);
                break;
            case R.id.m_choose_ll://选择
                if (productInfo==null){
                    break;
                }
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(GoodsDetailsActivity.this);
                    break;
                }
                // Opened in "params" mode with the previous selections filled in, so reopening the
                // dialog shows what was chosen before.
                ChooseParamsDialog paramsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                paramsDialog.setGoodsName(productInfo.productName);
                paramsDialog.setCategoryId(productInfo.categoryId);
                paramsDialog.setAttr1(productInfo.attr1Title);
                paramsDialog.setAttr2(productInfo.attr2Title);
                paramsDialog.setAttr3(productInfo.attr3Title);
                paramsDialog.setTagList(tagList);
                paramsDialog.setTagNum(tagNum);
                paramsDialog.setChoiceStr(choiceStr);
                paramsDialog.setFrom("params");
                paramsDialog.setSelectTag1(selectTag1);
                paramsDialog.setSelectTag2(selectTag2);
                paramsDialog.setSelectTag3(selectTag3);
                paramsDialog.setLogo(productInfo.productLogo);
                // The choice is kept on this screen so a later "buy" can skip the dialog.
                paramsDialog.setOnChoiceResultListenner(new ChooseParamsDialog.OnChoiceResultListenner() {
                    @Override
                    public void choiceResult(String content1, String content2, String content3, int number, String num) {
                        //选择
                        isChoose = true;
                        // number indexes tagList; the price label and the buy path both read the
                        // variant at this index.
                        choice = number;
                        buyNumber = num;
                        // Joins product id, sub id, discount price, quantity and a trailing 1 with
                        // dashes; for example "12", "3", "9.90" and quantity "2" give
                        // "12-3-9.90-2-1".
                        productIdStr = tagList.get(choice).productId + "-" + tagList.get(choice).productSubId + "-" + tagList.get(choice).priceDiscount + "-" + num + "-1";
                        mChooseTv.setText("选择 " + content1 + " " + content2 + " " + content3);
                        selectTag1 = content1;
                        selectTag2 = content2;
                        selectTag3 = content3;
                        // Replaces any min-max price range with the chosen variant's single price.
                        mPriceTv.setText(tagList.get(choice).priceDiscount);
                    }
                });
                paramsDialog.show();
                paramsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                Utils.setDialogFullScreen(this, paramsDialog);
                break;
            case R.id.m_buy_tv://立即购买
                if (productInfo!=null){
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(GoodsDetailsActivity.this);
                        break;
                    }
                    // Products with an external link are not bought here; the encoded link is
                    // opened in a browser instead.
                    if (!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        openUrl();
                        break;
                    }
                    // With no variant chosen yet, the dialog opens in "buy" mode and carries the
                    // source, share user and finish flags, so the purchase continues from the
                    // dialog.
                    if (!isChoose) {
                        ChooseParamsDialog chooseParamsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                        chooseParamsDialog.setTagList(tagList);
                        chooseParamsDialog.setTagNum(tagNum);
                        chooseParamsDialog.setChoiceStr(choiceStr);
                        chooseParamsDialog.setFinish(isFinish);
                        chooseParamsDialog.setGoodsName(productInfo.productName);
                        chooseParamsDialog.setCategoryId(productInfo.categoryId);
                        chooseParamsDialog.setAttr1(productInfo.attr1Title);
                        chooseParamsDialog.setAttr2(productInfo.attr2Title);
                        chooseParamsDialog.setAttr3(productInfo.attr3Title);
                        chooseParamsDialog.setSourceType(sourceType);
                        chooseParamsDialog.setShareUserId(shareUserId);
                        chooseParamsDialog.setFrom("buy");
                        if (!TextUtils.isEmpty(startId)) {
                            chooseParamsDialog.setStartId(startId);
                        }
                        chooseParamsDialog.setLogo(productInfo.productLogo);
                        chooseParamsDialog.show();
                        chooseParamsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                        Utils.setDialogFullScreen(this, chooseParamsDialog);
                    } else {
                        // The single chosen variant is wrapped in a list for SubmitOrderActivity,
                        // which receives it as a Serializable extra.
                        chooseItems = new ArrayList<>();
                        ProductInfo chooseInfo = new ProductInfo();
                        // This replaces the new ProductInfo with the tagList entry itself, so the
                        // assignments below change that entry in place.
                        chooseInfo = tagList.get(choice);
                        chooseInfo.productName = productInfo.productName;
                        chooseInfo.categoryId = productInfo.categoryId;
                        chooseInfo.attr1Title = productInfo.attr1Title;
                        chooseInfo.attr2Title = productInfo.attr2Title;
                        chooseInfo.attr3Title = productInfo.attr3Title;
                        chooseInfo.productId = productId;
                        // buyNumber is the quantity string last reported by the parameter dialog.
                        chooseInfo.number = buyNumber;
                        chooseItems.add(chooseInfo);
                        intent.setClass(GoodsDetailsActivity.this, SubmitOrderActivity.class);
                        intent.putExtra("chooseItems", (Serializable) chooseItems);
                        intent.putExtra("isFinish", isFinish);
                        intent.putExtra("sourceType", sourceType);
                        if (!TextUtils.isEmpty(shareUserId)){
                            intent.putExtra("shareUserId", shareUserId);
                        }
                        startActivity(intent);
                        // finish is called after startActivity, so the order screen is opened
                        // before this one closes.
                        if (isFinish) {
                            finish();
                        }
                    }
                }
                break;
            case R.id.m_ticket_ll:
                // The coupon dialog needs the product's category and id, so it opens only after
                // the details have loaded.
                if (productInfo!=null){
                    TicketDialog ticketDialog = new TicketDialog(GoodsDetailsActivity.this);
                    ticketDialog.setCategoryId(productInfo.categoryId);
                    ticketDialog.setProductId(productInfo.productId);
                    ticketDialog.setOnChooseListenner(new TicketDialog.OnChooseListenner() {
                        @Override
                        public void onChoose(String couponId, String counponValue, String counponAmount) {
                            GoodsDetailsActivity.this.couponId = couponId;
                            GoodsDetailsActivity.this.counponAmount = counponAmount;
                            GoodsDetailsActivity.this.counponValue = counponValue;
                            mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                        }
                    });
                    ticketDialog.show();
                    Utils.setDialogFullScreen(this, ticketDialog);
                }

                break;
            // Opens the records screen with index 1 in its extras.
            case R.id.m_foot_iv://足迹
                intent.setClass(GoodsDetailsActivity.this, CollectionRecordsActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.m_collection_iv://收藏
                // collectState is empty before the detail response arrives, so the first tap does
                // nothing until then; "1" cancels the collection, anything else adds it.
                if (!Utils.isEmpty(collectState)) {
                    if (collectState.equals("1")) {
                        requestCancleCollect();
                    } else {
                        requestCollect();
                    }
                }
                break;
            case R.id.m_cart_tv://加入购物车
                // Needs a non-empty variant list, which only exists after the detail response.
                // This branch reads productInfo without a separate null check, relying on tagList
                // being set in the same response.
                if (tagList != null && tagList.size() > 0) {
                    if (Utils.isEmpty(Api.token)) {
                        CommonUtils.goLogin(GoodsDetailsActivity.this);
                        break;
                    }
                    // For products with an external link the cart button is also disabled after
                    // loading, and a tap here opens the link.
                    if (!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        openUrl();
                        break;
                    }
                    // Opened in "cart" mode; unlike the "buy" path it gets the earlier selections
                    // but not the product's category or attribute titles.
                    ChooseParamsDialog chooseParamsDialog = new ChooseParamsDialog(GoodsDetailsActivity.this);
                    chooseParamsDialog.setGoodsName(productInfo.productName);
                    chooseParamsDialog.setTagList(tagList);
                    chooseParamsDialog.setTagNum(tagNum);
                    chooseParamsDialog.setChoiceStr(choiceStr);
                    if (!TextUtils.isEmpty(startId)) {
                        chooseParamsDialog.setStartId(startId);
                    }
                    chooseParamsDialog.setSelectTag1(selectTag1);
                    chooseParamsDialog.setSelectTag2(selectTag2);
                    chooseParamsDialog.setSelectTag3(selectTag3);
                    chooseParamsDialog.setFrom("cart");
                    chooseParamsDialog.setSourceType(sourceType);
                    if (!TextUtils.isEmpty(shareUserId)){
                        chooseParamsDialog.setShareUserId(shareUserId);
                    }
                    chooseParamsDialog.setLogo(productInfo.productLogo);
                    chooseParamsDialog.show();
                    chooseParamsDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    Utils.setDialogFullScreen(this, chooseParamsDialog);
                }

                break;
        }
    }

    /**
     * Removes the product from the user's collection and on success switches state and icon to the
     * uncollected form.
     */
    private void requestCancleCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeCancleCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "取消收藏成功!");
                // Updating collectState keeps the next tap on the icon going the opposite way.
                collectState = "0";
                mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
            }

            @Override
            public void onFailure(int errorCode, final String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only onDefeat reports the error; onFailure has no handling here.
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Adds the product to the user's collection; on success collectState becomes "1" and the red
     * icon is shown.
     */
    private void requestCollect() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productId", productId);
        HttpRequestUtil.httpRequest(1, Api.storeCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(GoodsDetailsActivity.this, "收藏成功!");
                collectState = "1";
                mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
            }

            @Override
            public void onFailure(int errorCode, final String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Builds and shows the share dialog for this product. It dereferences productInfo, so it must
     * run only after the detail response, which the share click guard ensures.
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog(GoodsDetailsActivity.this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(productInfo.productName);
        // External-link products share a tracking URL that carries the link encoded with
        // Base64DES; fromUserId is 0 when CommonUtils.haveUserId is false.
        if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
            if (CommonUtils.haveUserId()) {
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1"+ "&trackAct=浏览&productId=" + productId
                        + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            }else{
                shareDialog.setUrl(Api.SHARE_URL + "share?fromUserId=0&trackType=1"+ "&trackAct=浏览&productId=" + productId
                        + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes()));
            }
        } else {
            // Other products share the details page URL with the sharer's unique code and user id
            // taken from the saved account.
            shareDialog.setUrl(Api.SHARE_URL + "goods_details.html?productId=" + productId
                    + "&appid=" + Api.appid
                    + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode
                    + "&fromuid=" + AccountInfo.getInstance().loadAccount().userId
                    + "&typeFlag=1"
                    + "&userId=" + AccountInfo.getInstance().loadAccount().userId);
        }
        shareDialog.setImageUrl(Utils.UrlWithHttp(productInfo.productLogo));
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // Widens the dialog to the full display width; this must come after show(), when the
        // window exists.
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Loads the product detail, fills every product view and the fields that the click handlers
     * read. A progress indicator is shown at the start and dismissed on every outcome path.
     */
    private void requestDetails() {
        CommonUtils.loadProgress(GoodsDetailsActivity.this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("belongTo", 3);
        HttpRequestUtil.httpRequest(1, Api.storeDetail, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // A response whose product is null means the product is no longer available, which
                // ends this screen.
                productInfo = response.responseData.productDetail.product;
                if (productInfo==null){
                    CommonUtils.dismiss(GoodsDetailsActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(GoodsDetailsActivity.this);
                            alertDialog.setTitle("提示");
                            alertDialog.setMessage("该商品已下架");
                            // Closing the dialog finishes the activity; the positive button only
                            // dismisses, so the dismiss listener performs the finish.
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });
                            alertDialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                            // Not cancelable, so a back press cannot close the alert and leave an
                            // empty details screen open.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    });
                }else {
                    descList = response.responseData.productDetail.descList;
                    tagList = response.responseData.productDetail.atrrList;
                    couponList = response.responseData.couponList;
                    // Each variant gets the screen's productId so that later order and cart flows
                    // carry it.
                    for (int i = 0; i < tagList.size(); i++) {
                        tagList.get(i).productId = productId;
                    }
                    Utils.LoadPicUrl(GoodsDetailsActivity.this, Utils.UrlWithHttp(productInfo.productLogo), mPicIv, "", "head");
                    mTitleTv.setText(productInfo.productName);
                    // Shows a range only when min and max are both present and differ; for example
                    // "9.90" and "19.90" give "9.90-19.90", while equal values show just the
                    // minimum.
                    if (!TextUtils.isEmpty(productInfo.minPriceDiscount) &&
                            !TextUtils.isEmpty(productInfo.maxPriceDiscount) &&
                            !productInfo.minPriceDiscount.equals(productInfo.maxPriceDiscount)) {
                        mPriceTv.setText(productInfo.minPriceDiscount + "-" + productInfo.maxPriceDiscount);
                    } else {
                        mPriceTv.setText(productInfo.minPriceDiscount);
                    }

                    mOldPriceTv.setText("¥" + productInfo.maxPriceMarket);
                    // The market price is drawn struck through, with anti-aliasing kept on.
                    mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Both strings must parse as numbers; when the lowest discount price equals
                    // the lowest market price, the struck price is hidden but still takes up its
                    // space.
                    if (!TextUtils.isEmpty(productInfo.minPriceDiscount) && !TextUtils.isEmpty(productInfo.minPriceMarket) &&
                            Double.parseDouble(productInfo.minPriceDiscount) == Double.parseDouble(productInfo.minPriceMarket)) {
                        mOldPriceTv.setVisibility(View.INVISIBLE);
                    } else {
                        mOldPriceTv.setVisibility(View.VISIBLE);
                    }
                    // Joins present attribute titles with commas; for example titles "Color",
                    // empty and "Size" give "Color,Size" and tagNum 3, because tagNum records the
                    // highest present index, not a count.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!Utils.isEmpty(productInfo.attr1Title)) {
                        stringBuilder.append(productInfo.attr1Title);
                        tagNum = 1;
                    }
                    if (!Utils.isEmpty(productInfo.attr2Title)) {
                        stringBuilder.append("," + productInfo.attr2Title);
                        tagNum = 2;
                    }
                    if (!Utils.isEmpty(productInfo.attr3Title)) {
                        stringBuilder.append("," + productInfo.attr3Title);
                        tagNum = 3;
                    }
                    choiceStr = stringBuilder.toString();
                    mChooseTv.setText("选择  " + stringBuilder.toString());
                    // Clearing first keeps a second response from appending the description blocks
                    // again.
                    mPicLl.removeAllViews();
                    for (int i = 0; i < descList.size(); i++) {
                        // An entry with an image is shown as the image even if it also has text;
                        // an entry with neither is skipped.
                        if (!TextUtils.isEmpty(descList.get(i).DescImg)) {
                            View view = LayoutInflater.from(GoodsDetailsActivity.this).inflate(R.layout.layout_image_adjust, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.image);
                            Utils.LoadPicUrl(GoodsDetailsActivity.this, descList.get(i).DescImg, imageView, "", "drawable");
                            mPicLl.addView(view);
                        } else if (!TextUtils.isEmpty(descList.get(i).DescText)) {
                            TextView textView = new TextView(GoodsDetailsActivity.this);
                            textView.setText(descList.get(i).DescText);
                            textView.setTextColor(getResources().getColor(R.color.title_color));
                            textView.setTextSize(14);
                            textView.setLineSpacing(10, 1);
                            textView.setPadding(Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15), Utils.dip2px(GoodsDetailsActivity.this, 15));
                            mPicLl.addView(textView);
                        }
                    }
                    collectState = productInfo.isFavorite;
                    // A coupon already chosen in the dialog wins over the response; with none
                    // chosen and an empty coupon list, the coupon row is removed from the layout.
                    if (!Utils.isEmpty(counponValue) && !Utils.isEmpty(counponAmount)) {
                        mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                    } else if (couponList.size() > 0) {
                        couponId = couponList.get(0).couponId;
                        counponValue = couponList.get(0).counponValue;
                        counponAmount = couponList.get(0).amountBench;
                        mTicketTv.setText("¥" + counponValue + "元优惠券  满" + counponAmount + "元可用");
                    } else {
                        mTicketLl.setVisibility(View.GONE);
                    }
                    if (productInfo.isFavorite != null && productInfo.isFavorite.equals("1")) {
                        mCollectionIv.setImageResource(R.mipmap.icon_mine_collect_red);
                    } else {
                        mCollectionIv.setImageResource(R.mipmap.icon_mine_collect);
                    }
                    // The income text is filled but kept invisible.
                    mIncomeTv.setText("收入:¥" + productInfo.maxSettleBuy);
                    mIncomeTv.setVisibility(View.INVISIBLE);
                    // External-link products cannot be added to the cart, so the button is greyed
                    // out and disabled.
                    if (!TextUtils.isEmpty(productInfo.linkoutUrl)){
                        mCartTv.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                        mCartTv.setEnabled(false);
                    }
                    CommonUtils.dismiss(GoodsDetailsActivity.this);
                }

            }

            @Override
            public void onFailure(int errorCode, final String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
            }

            // onDefeat reports the server's code and message, while onFailure only hides the
            // progress indicator.
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(GoodsDetailsActivity.this);
                CommonUtils.onFailure(GoodsDetailsActivity.this, code, msg);
            }
        });
    }

    /**
     * Quantity chosen in the parameter dialog; it is read only on the direct-buy path after a
     * choice.
     */
    String buyNumber;
    /**
     * Null until the detail response arrives; most click paths check it before use.
     */
    ProductInfo productInfo;
    List<ProductInfo> chooseItems;
    String productIdStr;
    private boolean isFinish;

    /**
     * Every result is forwarded to UMShareAPI so the share library can finish handling results
     * from the screens it opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享前需申请的存储权限
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Only request code 100 is handled: granted permissions open the share dialog, and a refusal
     * offers a dialog leading to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    showShare();
                } else {
                    PermissionUtils.showToAppSettingDialog(GoodsDetailsActivity.this);
                }
                break;
        }

    }

    /**
     * The activity is passed to PermissionUtils as the PermissionGrant; a grant reported with code
     * 100 opens the share dialog straight away.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 100:
                showShare();
                break;
        }
    }

    /**
     * Shares the product inside the app by passing a JSON-encoded ShareInfo to
     * SharePatientActivity.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(GoodsDetailsActivity.this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(productInfo.productLogo);
        shareInfo.brief = productInfo.productName;
        shareInfo.belongTo = productInfo.belongTo;
        // External-link products get stype "10" and the same encoded tracking URL that showShare
        // builds; other products get stype "5" and no link.
        if (!TextUtils.isEmpty(productInfo.linkoutUrl)) {
            if (CommonUtils.haveUserId()) {
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1"+ "&trackAct=浏览&productId=" + productId
                        + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
            }else{
                linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1"+ "&trackAct=浏览&productId=" + productId
                        + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
            }
            shareInfo.stype = "10";
            shareInfo.linkoutUrl = linkOutUrl ;
        }else {
            shareInfo.stype = "5";
        }
        // SharePatientActivity receives the ShareInfo as a JSON string in the "text" extra,
        // together with the product's belongTo.
        Gson gson = new Gson();
        String text = gson.toJson(shareInfo);
        intent.putExtra("text", text);
        intent.putExtra("belongTo", productInfo.belongTo);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
    /**
     * Holds the last tracking URL built by openUrl or onShareInApp.
     */
    private String linkOutUrl;
    /**
     * Opens the product's external link in a browser through the tracking URL. Unlike the share
     * URL, it has no trackAct and uses productInfo.productId rather than the id from the intent.
     */
    private void openUrl() {
        if (CommonUtils.haveUserId()) {
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=" + AccountInfo.getInstance().loadAccount().userId + "&trackType=1"+ "&productId=" + productInfo.productId
                    + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
        }else{
            linkOutUrl = Api.SHARE_URL + "share?fromUserId=0&trackType=1"+ "&productId=" + productInfo.productId
                    + "&url=" + Base64DES.encode(productInfo.linkoutUrl.getBytes());
        }
        Intent intent= new Intent();
        // ACTION_VIEW with an http-style URI lets the system choose an app, usually a browser, to
        // open the link.
        intent.setData(Uri.parse(linkOutUrl));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }}
