/*
 * A screen-wide dialog that shows a grid of four share targets and sends the bitmap given to
 * setBitmap to the chosen one through ShareAction. During onCreate the bitmap is wrapped once into
 * a UMImage. A grid click picks the platform by position and starts the share. umShareListener
 * then shows a toast naming the platform on success, failure or cancel. The cancel button, or any
 * touch the dialog's views leave unhandled, closes the dialog.
 */
package com.jalverio.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.ShareAdapter;
import com.jalverio.partner.model.Global;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareImageDialog extends Dialog {
    /**
     * infos and imags are parallel arrays: index i gives the label and icon of grid cell i, and
     * onShareClick uses the same index to pick the platform, so all three must keep one order.
     */
    String[] infos = {"微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};
    ShareAdapter shareAdapter;
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    TextView mCancleTv;
    UMImage umImage;
    Bitmap bitmap;
    Context context;
    /**
     * All four share actions use this listener. Each callback maps platform.toString() through
     * getPlatformName, so a platform outside the four gives a toast with no name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享失败了");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("plat", "分享取消了" + platform);
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };

    /**
     * The context is later cast to Activity for ShareAction, so it must be an Activity, or a grid
     * click throws ClassCastException.
     */
    public ShareImageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * Call this before the dialog is first shown: initView copies the bitmap into umImage once,
     * and later calls do not change what is shared.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setLayout(Utils.getScreenW(context), WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses mShareGv.
        ButterKnife.bind(this);
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        shareAdapter = new ShareAdapter(context, infos, imags);
        mShareGv.setAdapter(shareAdapter);
        umImage = new UMImage(context, bitmap);
    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        switch (position) {
            case 0:
                // WX_TAG is set only for the two WeChat targets (positions 0 and 1), not for the
                // QQ ones.
                Global.WX_TAG="share";
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("微信分享").withMedia(umImage).share();
                // The dialog closes as soon as share() is called, before the listener reports a
                // result; the toasts use the stored context, not the dialog.
                dismiss();
                break;
            case 1:
                Global.WX_TAG="share";
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withMedia(umImage).withText("朋友圈分享").share();
                dismiss();
                break;
            case 2:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(umImage)
                        .withText("QQ分享").share();
                dismiss();
              break;
            case 3:
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withText("QQ空间分享").withMedia(umImage)
                        .share();
                dismiss();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.share_cancle_tv)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch that no view in the dialog consumes closes it, and returning true marks the
        // event as handled.
        dismiss();
        return true;
    }

    private String getPlatformName(String platform) {
        // Maps the enum name to a grid label. For example, "WEIXIN_CIRCLE" gives the same label as
        // grid cell 1, and any other name returns an empty string.
        String platName = "";
        if (platform.equals("QQ")) {
            platName = "QQ";
        } else if (platform.equals("QZONE")) {
            platName = "QQ空间";
        } else if (platform.equals("WEIXIN")) {
            platName = "微信";
        } else if (platform.equals("WEIXIN_CIRCLE")) {
            platName = "朋友圈";
        }
        return platName;
    }
}
