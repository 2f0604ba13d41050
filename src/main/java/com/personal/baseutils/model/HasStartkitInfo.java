/*
 * Links a share id and title to the shared StartkitInfo.
 */
package com.personal.baseutils.model;

/**
 * 已推荐的起始包；timeCreate 为毫秒
 */
public class HasStartkitInfo {
    public String shareId;
    public String startTitle;
    public StartkitInfo startkitShare;
    public long timeCreate;
}
