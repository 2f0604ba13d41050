// Stand-in for Tencent XG push XGIOperateCallback: the answer to a push registration call.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
