// Stands in for the Tencent IM SDK (IMSDK 2.x): part of an in-process, in-memory IM service.
package com.tencent;

public class TIMAddFriendRequest {
    String identifier;
    String addSource;
    String addWording;
    String remark;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddrSource(String addSource) {
        this.addSource = addSource;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
