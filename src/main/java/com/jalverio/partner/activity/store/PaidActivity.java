/*
 * Shows a screen for asking someone else to pay for an order. It loads the order, shows its total
 * and first product, and prepares a web link the user can share to WeChat. onCreate reads the
 * order ids from the intent, binds views and requests the order detail, and the success callback
 * fills the share title, content, image and url. The WeChat button does nothing until url is set.
 * The isTouch flag blocks a second share while one is running; the share listener resets it, and a
 * successful share closes the screen.
 */
package com.jalverio.partner.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class PaidActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;

    /**
     * Sent as compoundOrderId. Either or both ids may be absent from the intent.
     */
    private String orderVoId;
    private String orderId;
    private OrderInfo orderInfo;


    private String content;
    private String title;
    private UMImage image;
    private String url;

    /**
     * True while no share is running. The WeChat click clears it, and every listener outcome
     * except onStart sets it again.
     */
    private boolean isTouch = true;


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(PaidActivity.this,platform+" 分享成功啦");
            isTouch = true;
            // Only a successful share closes the screen; error and cancel leave it open for
            // another try.
            PaidActivity.this.finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(PaidActivity.this,platform + " 分享失败啦");
            isTouch = true;
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(PaidActivity.this,platform + " 分享取消了");
            isTouch = true;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must follow setContentView so the bound views exist before initView writes to mTitleTv.
        ButterKnife.bind(PaidActivity.this);
        orderVoId = getIntent().getStringExtra("compoundOrderId");
        orderId = getIntent().getStringExtra("orderId");
        initView();
        getOrderDetail();
    }

    private void getOrderDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appid", Api.appid);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Each id is added only when non-empty, so the server receives whichever ids the intent
        // carried.
        if (!Utils.isEmpty(orderVoId)) {
            requestParams.addFormDataPart("compoundOrderId", orderVoId);
        }
        if (!Utils.isEmpty(orderId)) {
            requestParams.addFormDataPart("orderId", orderId);
        }
        HttpRequestUtil.httpRequest(1, Api.orderDetail, requestParams, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {

                orderInfo = response.responseData.order;
                // The total is prefixed with a yen sign, e.g. a totalAmount of 12.5 shows as
                // ¥12.5.
                money.setText("¥" + orderInfo.totalAmount);

                // With products, the first one supplies the shown name, the share description, and
                // a thumbnail at Api.PIC_URL plus its logo path. With none, content stays unset
                // and the app logo is used as the thumbnail.
                if (orderInfo.orderdetailsList != null && orderInfo.orderdetailsList.size() > 0) {
                    name.setText(orderInfo.orderdetailsList.get(0).productInfo.productName);
                    content = orderInfo.orderdetailsList.get(0).productInfo.productName;
                    image = new UMImage(PaidActivity.this,
                            Api.PIC_URL + orderInfo.orderdetailsList.get(0).productInfo.productLogo);
                } else {
                    image = new UMImage(PaidActivity.this,
                            R.mipmap.logo);
                }
                title = "购物代付";
                // Joins the share base, the paid page path, the order id and the current user's
                // unique code, e.g. order 42 ends with "?oderId=42&fromunique=<code>".
                url = Api.SHARE_URL + Api.paidUrl + "?oderId=" + orderInfo.orderId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;

            }

            @Override
            public void onDefeat(String failureCode, String failureMsg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void initView() {
        mTitleTv.setText("发起代付");
    }


    @OnClick({R.id.m_back_iv,R.id.m_wechat_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                // Requires a loaded order detail (non-empty url) and no share already running.
                if (!TextUtils.isEmpty(url) && isTouch) {
                    isTouch = false;
                    // Marks the pending WeChat action as a share in the shared Global flag before
                    // the share starts.
                    Global.WX_TAG = "share";
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setDescription(content);
                    UMImage image = this.image;
                    web.setThumb(image);  //缩略图
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText("微信分享")
                            .withMedia(web)
                            .share();
                }
                break;
        }
    }
}
