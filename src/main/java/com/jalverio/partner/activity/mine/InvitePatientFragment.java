/*
 * Shows a QR code that patients scan to install the app under a given doctor, and shares a
 * matching invitation link through the Umeng social SDK. Instance stores doctorUid and uniqueCode
 * as arguments, and onCreateView reads them before initView builds the links. The QR link also
 * carries the signed-in account's user id as partnerUid, which the shared web link leaves out. A
 * share click stores the text and platform and posts a "permission" event. The share itself runs
 * in onCheckPermission once a "check_permission" event arrives.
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
import android.widget.TextView;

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

public class InvitePatientFragment extends Fragment {
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.show_manage)
    LinearLayout show_manage;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.content)
    TextView mText;

    String url;
    private String text;
    UMImage umImage;
    /**
     * Sent as typeFlag in both links; InviteFragment sends "0".
     */
    private String typeFlag = "1";
    /**
     * text and share_media carry the last clicked choice from onViewClicked to onCheckPermission
     * and stay null until a share entry is clicked.
     */
    private SHARE_MEDIA share_media;
    UMImage image;
    String title;
    String content;
    /**
     * doctorUid and uniqueCode come from the arguments and fill the userId and fromunique query
     * values.
     */
    private String doctorUid;
    private String uniqueCode;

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
        // Arguments must be set, as Instance does; without them getArguments() returns null and
        // this line throws. A missing key yields null, which string concatenation writes into the
        // links as "null".
        doctorUid = getArguments().getString("doctorUid");
        uniqueCode = getArguments().getString("uniqueCode");
        initView();
        return view;
    }

    private void initView() {
        // It reuses the layout InviteFragment inflates, replacing the prompt text and hiding the
        // manage section.
        mText.setText("让患者扫描下面的二维码即可安装");
        show_manage.setVisibility(View.GONE);
        mBackgroudLl.setVisibility(View.GONE);
        // The file name is the current time in milliseconds, so each call names a new file, and
        // the exists check below normally leads to generating the image again.
        String path = getFileRoot(getActivity()) + File.separator + System.currentTimeMillis() + ".jpg";
        // It starts true, so a file that already exists is treated as ready and loaded without
        // being generated again.
        boolean isCreate = true;
        // For example, uniqueCode "abc" and doctorUid "7" give
        // APPLY_URL?fromunique=abc&typeFlag=1&userId=7&groupId=&appType=1; groupId is always
        // empty.
        url = Api.APPLY_URL + "?fromunique=" + uniqueCode + "&typeFlag=" + typeFlag
                + "&userId=" + doctorUid + "&groupId=" + "" + "&appType=" + 1;
        title = "示例应用";
        content = "连接社区医生和用户，提供医患沟通、健康知识、健康数据、慢性病管理以及健康商城的平台。";
        image = new UMImage(getActivity(), R.mipmap.logo_white);
        umImage = new UMImage(getActivity(), R.mipmap.logo_white);
        // Continuing the example with a signed-in user id of "42", the QR string is the same link
        // plus &partnerUid=42, so only scans of the code carry partnerUid.
        String share = Api.APPLY_URL + "?fromunique=" + uniqueCode + "&typeFlag=" + typeFlag
                + "&userId=" + doctorUid + "&groupId=" + "" + "&appType=" + 1 + "&partnerUid=" + AccountInfo.getInstance().loadAccount().userId;
        // This icon is handed to createQRImage together with the 300 by 300 size and the output
        // path.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo1);
        if (!new File(path).exists()) {
            isCreate = QRCodeUtil.createQRImage(getActivity(), new String("black"),
                    share, 300, 300, bitmap, path);
        }
        // Glide loads the file only when createQRImage reported success or the file already
        // existed.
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

    @OnClick({R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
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
        }
    }

    @Subscribe
    public void onCheckPermission(RefreshEvent event) {
        if (event.getType().equals("check_permission")) {
            share(text, share_media);
        }
    }

    private void share(String text, SHARE_MEDIA share_media) {
        // Sets a process-wide static flag to "share" before each share starts.
        Global.WX_TAG = "share";
        // The shared card links to url, which has no partnerUid, and uses the title, content and
        // logo set in initView.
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


    /**
     * Packs both ids into the arguments Bundle that onCreateView reads, so this fragment should be
     * created through this method.
     */
    public static InvitePatientFragment Instance(String doctorUid, String uniqueCode) {
        InvitePatientFragment fragment = new InvitePatientFragment();
        Bundle args = new Bundle();
        args.putString("doctorUid", doctorUid);
        args.putString("uniqueCode", uniqueCode);
        fragment.setArguments(args);
        return fragment;
    }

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
