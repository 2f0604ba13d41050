/*
 * Shows a grid of share targets and sends a web link with title, description and thumbnail through
 * the Umeng share library, or hands an in-app share back to the caller. Callers set fields through
 * the setters before show(), because onCreate reads them once in initView to pick one of three
 * label and icon lists and a thumbnail. onShareClick remaps a grid tap to a fixed case number so
 * each list reaches the right platform, and umShareListener reports results through
 * OnShareInAppListener and toasts. The cancel view, and any touch no view consumes, dismiss the
 * dialog.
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
import android.widget.GridView;
import android.widget.ImageView;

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
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {


    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    ImageView mCancleTv;
    ShareAdapter shareAdapter;
    /**
     * Each label array lines up index by index with the icon array after it. The plain list has 4
     * entries, the "more" list 5 with in-app first, and the person list 3.
     */
    String[] infos = {"微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle, R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};
    String[] infos_more = {"应用内分享", "微信", "朋友圈", "QQ", "QQ空间"};
    int[] imags_more = {R.drawable.share_to_patient, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle, R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone};
    String[] infos_person = {"应用内分享", "微信", "QQ"};
    int[] imags_person = {R.drawable.share_to_patient, R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_qq};
    Context context;
    boolean isPerson = false;
    boolean isMore = false;
    String from;
    String title;
    String content;
    String url;
    String imageUrl;
    UMImage umImage;
    UMWeb web;
    private OnShareInAppListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Kept because the adapter, UMImage, toasts and ShareAction all need it; sharing casts it
        // to Activity, so it must be one.
        this.context = context;
    }

    public void setListener(OnShareInAppListener listener) {
        this.listener = listener;
    }

    public void setPerson(boolean person) {
        isPerson = person;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so it
     * only stores the share title and leaves the window title untouched.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBitmap(Bitmap bitmap){
        // A bitmap set here wins over imageUrl and the fallback icons, because initView picks a
        // thumbnail only while umImage is null.
        umImage = new UMImage(context,bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        // Sets the share library's global debug flag each time a dialog is created.
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        // isMore is checked first, so with both flags set the five-entry list is used.
        if (isMore) {
            shareAdapter = new ShareAdapter(context, infos_more, imags_more);
            mShareGv.setAdapter(shareAdapter);
        }else if (isPerson) {
            shareAdapter = new ShareAdapter(context, infos_person, imags_person);
            mShareGv.setAdapter(shareAdapter);
        }else {
            shareAdapter = new ShareAdapter(context, infos, imags);
            mShareGv.setAdapter(shareAdapter);
        }
        if (umImage == null) {
            // Thumbnail order: a remote imageUrl if given, else an icon chosen by from;
            // "shareRecommend" and any unknown value get the same logo.
            if (Utils.isEmpty(imageUrl)) {
                if (Utils.isEmpty(from)) {
                    umImage = new UMImage(context,R.mipmap.icon_share_classroom);
                } else if ("interloution".equals(from)) {
                    umImage = new UMImage(context,R.mipmap.icon_share_interloution);
                } else if ("shareRecommend".equals(from)) {
                    umImage = new UMImage(context,R.mipmap.icon_share_logo1);
                } else if ("ticket".equals(from)) {
                    umImage = new UMImage(context,R.mipmap.icon_share_coupon);
                } else {
                    umImage = new UMImage(context,R.mipmap.icon_share_logo1);
                }
            } else {
                umImage = new UMImage(context,imageUrl);
            }
        }
    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        // Turning a missing value into a non-null one lets the from.equals checks below run
        // without null checks.
        if (Utils.isEmpty(from)) { //不能为空
            from = "";
        }
        // The grid position is remapped so that every list reaches the same cases: 0 in-app, 1
        // WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE. The plain list has no in-app entry, so 0..3
        // becomes 1..4, while the "more" list is already aligned.
        if (isMore || isPerson) {

        } else {
            position++;
        }
        // The person list has no WEIXIN_CIRCLE entry, so its third item, position 2, moves to 3 to
        // reach QQ, while positions 0 and 1 stay as they are.
        if (!isMore && isPerson && position > 1) {
            position++;
        }
        switch (position) {

            case 0:
                // In-app sharing is left to the listener; without one, the tap only closes the
                // dialog.
                if (listener != null) {
                    listener.onShareInApp();
                }
                dismiss();
                break;

            case 1:
                Global.WX_TAG = "share";
                UMWeb web = new UMWeb(url);
                if (from.equals("shop")) {
                    web.setTitle(title);
                } else {
                    web.setTitle(title);
                }
                web.setDescription(content);
                web.setThumb(umImage);
                // The result comes back through umShareListener, which still uses this dialog's
                // listener and context after dismiss() below.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(web)
                        .share();
                dismiss();
                break;
            case 2: //微信朋友圈
                UMWeb web2 = new UMWeb(url);
                Global.WX_TAG = "share";
                // The title gets a category prefix chosen by from, followed by content; for
                // example, from "class" with content "Intro" gives "课堂：Intro". Other values use
                // content alone.
                if (from.equals("shop")) {
                    web2.setTitle("产品：" + content);
                } else if (from.equals("class")) {
                    web2.setTitle("课堂：" + content);
                } else if (from.equals("interloution")) {
                    web2.setTitle("问答：" + content);
                } else {
                    web2.setTitle(content);
                }
                web2.setDescription(content);
                web2.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("微信分享")
                        .withMedia(web2)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            case 3: //QQ
                UMWeb web1 = new UMWeb(url);
                if (from.equals("shop")) {
                    web1.setTitle(title);
                } else {
                    web1.setTitle(title);
                }
                web1.setThumb(umImage);
                web1.setDescription(content);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withText("分享开始嘞")
                        .withMedia(web1)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            case 4: //QQ空间
                UMWeb web3 = new UMWeb(url);
                web3.setTitle(title);
                web3.setDescription(content);
                web3.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                        .withText("hello")
                        .withMedia(web3)
                        .setCallback(umShareListener)
                        .share();
                dismiss();
                break;
            // The remapping above never produces another position for these lists; any other value
            // is ignored and the dialog stays open.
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
        dismiss();
        return true;
    }


    /**
     * Turns the SHARE_MEDIA name into the label used in toasts; any other platform gives an empty
     * label.
     */
    private String getPlatformName(String name) {
        String platform = "";
        if (name.equals("QQ")) {
            platform = "QQ";
        } else if (name.equals("QZONE")) {
            platform = "QQ空间";
        } else if (name.equals("WEIXIN")) {
            platform = "微信";
        } else if (name.equals("WEIXIN_CIRCLE")) {
            platform = "朋友圈";
        }
        return platform;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success notifies the listener before the toast, while onError notifies no listener
            // and only toasts and logs.
            if (listener != null) {
                listener.onShareOutApp();
            }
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
            if (listener != null) {
                listener.onCancelOutApp();
            }
            ToastUtil.show(context, getPlatformName(platform.toString()) + "分享取消了");
        }
    };

    /**
     * onShareInApp fires for the in-app grid entry; onShareOutApp and onCancelOutApp come from the
     * share library's success and cancel callbacks.
     */
    public interface OnShareInAppListener {
        void onShareInApp();

        void onShareOutApp();
        void onCancelOutApp();
    }
}
