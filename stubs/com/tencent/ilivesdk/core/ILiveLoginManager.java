// Stands in for the Tencent iLive SDK 1.x (login on top of the in-process IM stand-in).
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    /** Logs in to IM once the SDK is initialised; the result comes back on the main thread. */
    public void iLiveLogin(String id, String userSig, final ILiveCallBack cb) {
        if (ILiveSDK.getInstance().getAppContext() == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    cb.onError("ILiveSDK", 8006, "sdk not initialised");
                }
            });
            return;
        }
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        TIMManager.getInstance().login(ILiveSDK.getInstance().getAppId(), user, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                cb.onSuccess(null);
            }
        });
    }

    public boolean isLogin() {
        return TIMManager.getInstance().getLoginUser() != null;
    }
}
