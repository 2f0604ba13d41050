package com.jalverio.partner;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: the base class's set-up plus the SDKs of this app (Fresco, WeChat). XG push
 * registers at login, through XGPushManager.bindAccount.
 */
public class BaseApplication extends com.personal.baseutils.BaseApplication {
    //IM是否已登录
    public static boolean isTIMLogin;
    //压缩图片等临时文件目录
    public static String VIDEO_FOLDER;

    @Override
    public void onCreate() {
        super.onCreate();
        File folder = new File(getFilesDir(), "video");
        folder.mkdirs();
        VIDEO_FOLDER = folder.getAbsolutePath() + "/";
        Fresco.initialize(this);
        // The id LoginActivity/MobileLoginActivity send their login request with.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Each account keeps its own Realm file, named by its userId; Realm.getDefaultInstance() opens it.
     */
    public static void initRealm(Context context, String userId) {
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder().name(userId + ".realm").build();
        Realm.setDefaultConfiguration(config);
    }
}
