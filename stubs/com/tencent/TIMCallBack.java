// Stands in for the Tencent IM SDK (IMSDK 2.x): part of an in-process, in-memory IM service.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
