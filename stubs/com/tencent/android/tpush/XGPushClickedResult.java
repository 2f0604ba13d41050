// Stand-in for Tencent XG push XGPushClickedResult: a clicked notification (the stand-in never has one).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
