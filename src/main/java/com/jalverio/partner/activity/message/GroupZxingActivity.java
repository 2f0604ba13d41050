/*
 * Shows a group's QR business card with the group logo and name, and shares that QR image to
 * WeChat, WeChat Moments, QQ or Qzone through the Umeng share SDK. onCreate reads the group id,
 * logo path and name from intent extras, then initView builds an invitation URL. The URL combines
 * the stored account's unique code and user id with the group id, and is rendered into a 400x400
 * QR image cached on disk per group and user. The cached file is shown in mCodeIv and wrapped as
 * umImage, which every share click reuses. Share outcomes arrive at umShareListener, which shows a
 * toast labelled by getPlatformName.
 */
package com.jalverio.partner.activity.message;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/***
 * 功能描述：群二维码
 */
public class GroupZxingActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;



    /**
     * 传递过来的群组id
     */
    private String passGroupId;
    /**
     * 传递过来的头像地址
     */
    private String logoPath;
    /**
     * 传递过来的名称
     */
    private String nameString;
    /**
     * 分享用的二维码图片
     */
    UMImage umImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing);
        ButterKnife.bind(this);
        // getStringExtra returns null when an extra is absent; passGroupId feeds both the QR file
        // name and the encoded URL.
        passGroupId = getIntent().getStringExtra("passGroupId");
        logoPath = getIntent().getStringExtra("logo");
        Log.i("@@@@@@@@@@@", logoPath);
        nameString = getIntent().getStringExtra("name");
        titleTv.setText("群二维码名片");
        initView();
    }

    /**
     * The back arrow and the four share entries share this handler and are told apart by view id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_circle_ll, R.id.m_qq_ll, R.id.m_wechat_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_circle_ll://分享朋友圈
                // Global.WX_TAG is set to "share" only for the two WeChat platforms, not for QQ or
                // Qzone.
                Global.WX_TAG = "share";
                new ShareAction(GroupZxingActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("朋友圈分享")
                        .share();
                break;
            case R.id.m_qq_ll://分享qq
                new ShareAction(GroupZxingActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("QQ分享")
                        .share();
                break;
            case R.id.m_qzone_ll://分享qq空间
                new ShareAction(GroupZxingActivity.this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("QQ空间分享")
                        .withMedia(umImage)
                        .share();
                break;
            case R.id.m_wechat_ll://分享微信
                Global.WX_TAG = "share";
                new ShareAction(GroupZxingActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(umImage)
                        .share();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initView() {

        Utils.LoadPicUrl(GroupZxingActivity.this, logoPath, logo
                , "", "head");
        name.setText(nameString);

        //群二维码
        String str = null;
        Bitmap icon = null;
        //存储路径
        String path = Utils.getFileRoot(GroupZxingActivity.this) + File.separator + "qr_" + passGroupId
                + "_" + AccountInfo.getInstance().loadAccount().userId + ".jpg";
        // mark starts true, so an already cached QR file counts as usable without being
        // regenerated.
        boolean mark = true;
        String uniqueCode = AccountInfo.getInstance().loadAccount().uniqueCode;
        String userId = AccountInfo.getInstance().loadAccount().userId;
        // Example: uniqueCode "abc", userId "7", group "g1" gives APPLY_URL +
        // "?fromunique=abc&typeFlag=0&userId=7&groupId=g1", cached as "qr_g1_7.jpg" under the file
        // root.
        str = Api.APPLY_URL + "?fromunique=" + uniqueCode + "&typeFlag=0&userId=" + userId +
                "&groupId=" + passGroupId;
        icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_share_logo1);
        // The cache name holds only group id and user id, so an existing file keeps whatever
        // uniqueCode it was first made with.
        if (!new File(path).exists()) {
            // mark takes createQRImage's boolean result for a black 400x400 image written to path.
            mark = QRCodeUtil.createQRImage(this, "black", str, 400, 400, icon, path);
        }

        // When creation fails, nothing is shown in mCodeIv and umImage stays null.
        if (mark) {

            Uri tempUri = Uri.fromFile(new File(path));

            Glide.with(GroupZxingActivity.this)
                    .load(tempUri)
                    .into(mCodeIv);

            // The file is decoded again into a bitmap for sharing, separately from Glide's load
            // for display.
            umImage = new UMImage(GroupZxingActivity.this, BitmapFactory.decodeFile(path));


        }

    }


    /**
     * 自定义回调接口
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Start of a share needs no action; only the result, error and cancel callbacks show
        // toasts.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The toast prefix comes from getPlatformName, so an unmapped platform shows only the
            // suffix text.
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };


    /**
     * Maps SHARE_MEDIA names to display labels, for example "WEIXIN_CIRCLE" to "朋友圈"; any other
     * name yields an empty string.
     */
    private String getPlatformName(String str) {
        String name = "";
        if (str.equals("QQ")) {
            name = "QQ";
        } else if (str.equals("QZONE")) {
            name = "QQ空间";
        } else if (str.equals("WEIXIN")) {
            name = "微信";
        } else if (str.equals("WEIXIN_CIRCLE")) {
            name = "朋友圈";
        }
        return name;
    }
}
