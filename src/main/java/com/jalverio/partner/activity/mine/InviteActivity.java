/*
 * Lets a logged-in user invite others by showing a QR code for an invite link and by sharing that
 * link through the Umeng social SDK. initView builds the link from the account's unique code and
 * user id, renders it as a QR image file and loads that file into the code view with Glide. A
 * click on a share target stores the message text and platform in fields, then requests storage
 * permissions. Whichever permission callback reports success with request code 100 calls share,
 * which reads those fields. The back and manage views close the screen or open
 * ManagePeopleActivity without any permission step.
 */
package com.jalverio.partner.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class InviteActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;


    String url;
    String title;
    String content;
    UMImage image;
    UMImage umImage;

    private String text;
    private static final String[] requestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private SHARE_MEDIA share_media;

    /**
     * Reports each share outcome from the SDK as a toast prefixed with the platform name. onStart
     * does nothing, and onError also logs the throwable's message when there is one.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(InviteActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(InviteActivity.this, platform + " 分享失败啦");

            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(InviteActivity.this, platform + " 分享取消了");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("邀请医生");

        // The name carries the current time in milliseconds, so each start normally points at a
        // file that does not exist yet, and a new QR image is written.
        String filename = getFileRoot(InviteActivity.this) + File.separator + System.currentTimeMillis() + ".jpg";
        boolean success = true;
        // The share link and the QR contents below are built by the same concatenation, so the
        // code and the shared page lead to the same address; groupId is left empty.
        url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=" + 0 + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=" + "&appType=1";
        title = "示例医疗";
        content = "连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。";

        image = new UMImage(context, R.mipmap.logo_white);
        umImage = new UMImage(context, R.mipmap.logo_white);


        String contents = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=" + 0 + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=" + "&appType=1";
        String cacheImage = filename;
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo1);
        boolean isExists = new File(cacheImage).exists();
        if (!isExists) {
            // Encodes contents as a 300 by 300 image with the logo bitmap and writes it to
            // filename. A false result skips the Glide load, while an existing file leaves success
            // true and is shown without regenerating it.
            success = QRCodeUtil.createQRImage(this, "black", contents, 300, 300, logo, filename);
        }
        if (success) {
            Uri uri = Uri.fromFile(new File(cacheImage));
            Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mCodeIv);
        }

    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is available; otherwise it falls back to internal files storage.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll, R.id.manage})
    public void onViewClicked(View view) {
        // intent is used only by the manage case. Each share case just records state and leaves
        // the actual share to the permission callbacks.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

            case R.id.manage:
                intent = new Intent();
                intent.setClass(this, ManagePeopleActivity.class);
                startActivity(intent);
                break;

            case R.id.m_wechat_ll:
                text = "微信分享";
                share_media = SHARE_MEDIA.WEIXIN;
                // Global.WX_TAG is set only for the two WeChat targets, and it is set before the
                // permission request so it is already in place when the share starts.
                Global.WX_TAG = "share";
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;

            case R.id.m_qq_ll:
                text = "qq分享";
                share_media = SHARE_MEDIA.QQ;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;

            case R.id.m_circle_ll:
                text = "微信朋友圈分享";
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                Global.WX_TAG = "share";
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;

            case R.id.m_qzone_ll:
                text = "QQ空间分享";
                share_media = SHARE_MEDIA.QZONE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;

        }
    }

    /**
     * Builds a web link card from the url, title, content and image fields that initView sets, so
     * share must not run before initView. Results arrive on umShareListener.
     */
    private void share(String text, SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        new ShareAction(InviteActivity.this).setPlatform(share_media)
                .setCallback(umShareListener)
                .withText(text)
                .withMedia(web)
                .share();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to sharing. The text and platform come from the fields
        // stored by the most recent click.
        if (requestCode == 100) {
            share(text, share_media);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share(text, share_media);
            } else {
                // When verifyPermissions rejects the results, nothing is shared and a dialog
                // points the user to the app settings.
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
