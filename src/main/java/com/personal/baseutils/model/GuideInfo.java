/*
 * Start-kit tracking record. The fields above the marker describe one start-kit entry and its
 * user. The fields below it carry share data, paging values and nested user and start-kit objects.
 */
package com.personal.baseutils.model;

/**
 * 药店-起始包
 */

public class GuideInfo {
    /**
     * Held as a long, unlike most time fields in the other models, which are Strings.
     */
    public long timeCreate;

    public String startId;

    public String userIdStr;

    public String startIdStr;

    public String startStatus;

    public String sCode;

    public String userId;

    public String areaId;

    public String cityId;

    public String inviterUid;

    public String shareUserId;

    public String addStatus;

    public String orderId;

    public String provinceId;

//------------药商start-----------------------

    public String shareId;

    public String startAct;

    public String count;

    public String accountLevel;

    /**
     * Paging values are Strings, so convert them to numbers before computing any offset.
     */
    public String pageSize;

    public String curPage;

    public long addLastTime;

    public String id;

    public String name;

    public String mobile;

    public String addCount;

    public UserInfos userInfo;

    public StartkitInfo startkit;

}
