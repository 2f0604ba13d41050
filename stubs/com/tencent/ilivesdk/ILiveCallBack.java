// Stands in for the Tencent iLive SDK 1.x (login on top of the in-process IM stand-in).
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
