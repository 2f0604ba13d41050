/*
 * Shows the signed-in account's invitation QR code and shares an invitation link through the Umeng
 * social SDK. onCreateView binds the views, registers on the default EventBus, hides the circle
 * and qzone entries, and calls initView. initView builds the link from the account's unique code
 * and user id, renders it to a QR image file and has Glide load that file into mCodeIv. A share
 * click only stores the text and platform and posts a "permission" event. The actual share runs
 * later in onCheckPermission, when a "check_permission" event arrives and reads the stored fields.
 */
package com.jalverio.partner.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.QRCodeUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFragment extends Fragment {
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_circle_ll)
    LinearLayout mCircleLl;
    @BindView(R.id.m_qzone_ll)
    LinearLayout mQzoneLl;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    /**
     * Link used as the target of the shared web card; set in initView.
     */
    String url;
    private String text;
    UMImage umImage;
    /**
     * Sent as the typeFlag query value in both the shared link and the QR link;
     * InvitePatientFragment sends "1" instead.
     */
    private String typeFlag = "0";
    /**
     * text and share_media carry the last clicked choice from onViewClicked to onCheckPermission;
     * both stay null until a share entry is clicked.
     */
    private SHARE_MEDIA share_media;
    UMImage image ;
    String title ;
    String content;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_invite, null);
        ButterKnife.bind(this, view);
        // The guard avoids a second registration when the view is created again, because EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With circle and qzone hidden, only the wechat, qq and manage entries can be tapped,
        // though their click cases remain in onViewClicked.
        mCircleLl.setVisibility(View.GONE);
        mQzoneLl.setVisibility(View.GONE);
        initView();
        return view;
    }

    private void initView() {
        mBackgroudLl.setVisibility(View.GONE);
        // The file name is the current time in milliseconds, so each call names a new file, and
        // the exists check below normally leads to generating the QR image again.
        String path = getFileRoot(getActivity()) + File.separator + System.currentTimeMillis() + ".jpg";
        // It starts true, so a file that already exists counts as ready and is loaded without
        // being generated again.
        boolean isCreate = true;
        // For example, uniqueCode "abc" and userId "42" give
        // APPLY_URL?fromunique=abc&typeFlag=0&userId=42&groupId=&appType=1; groupId is always
        // empty.
        url = Api.APPLY_URL + "?fromunique="+ AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=" + typeFlag
                + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=" +""+ "&appType="+1;
        title = "示例应用";
        content = "连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。";
        image = new UMImage(getActivity(), R.mipmap.logo_white);
        umImage =  new UMImage(getActivity(), R.mipmap.logo_white);
        // It is built the same way as url, and this string is what the QR image encodes.
        String share = Api.APPLY_URL + "?fromunique="+ AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=" + typeFlag
                + "&userId=" + AccountInfo.getInstance().loadAccount().userId + "&groupId=" +""+ "&appType="+1;

        // This icon is handed to createQRImage together with the 300 by 300 size and the output
        // path.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo1);
        if (!new File(path).exists()) {
            isCreate = QRCodeUtil.createQRImage(getActivity(), new String("black"),
                    share, 300, 300, bitmap, path);
        }
        // The file is loaded only when createQRImage reported success or the file already existed;
        // otherwise mCodeIv keeps what the layout gives it.
        if (isCreate) {
            Uri uri = Uri.fromFile(new File(path));
            Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mCodeIv);
        }
    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory is available; otherwise it falls back to internal storage.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * manage opens ManagePeopleActivity directly, and the other four entries only record a share
     * choice.
     */
    @OnClick({R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll,R.id.manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_wechat_ll:
                text = "微信分享";
                share_media = SHARE_MEDIA.WEIXIN;
                // This class reacts only to "check_permission", so posting "permission" hands the
                // next step to whichever subscriber handles that type.
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_qq_ll:
                text = "qq分享";
                share_media = SHARE_MEDIA.QQ;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_circle_ll:
                text = "微信朋友圈分享";
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.m_qzone_ll:
                text = "QQ空间分享";
                share_media = SHARE_MEDIA.QZONE;
                EventBus.getDefault().post(new RefreshEvent("permission"));
                break;
            case R.id.manage:
                Intent intent  = new Intent();
                intent.setClass(getActivity(),ManagePeopleActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Subscribe
    public void onCheckPermission(RefreshEvent event){
        if(event.getType().equals("check_permission")){
            share(text,share_media);
        }
    }
    private void share(String text, SHARE_MEDIA share_media) {
        // Sets a process-wide static flag to "share" before each share starts.
        Global.WX_TAG = "share";
        // The web card combines url, title, content and the logo image set in initView, so
        // initView must have run first.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        new ShareAction(getActivity()).setPlatform(share_media)
                .setCallback(umShareListener)
                .withText(text)
                .withMedia(web)
                .share();
    }
    /**
     * Reports each outcome as a toast that includes the platform name; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(getActivity(), platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(getActivity(), platform + " 分享失败啦");
            // The SDK may pass a null throwable, so its message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(getActivity(), platform + " 分享取消了");
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView means events can still reach this
        // fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that the SDK receives the results of
        // activities it started during sharing.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
