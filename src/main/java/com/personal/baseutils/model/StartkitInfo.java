package com.personal.baseutils.model;

import java.util.List;

/**
 * 起始包信息
 * productType  0 劳务 1 货品
 * trackStaus 0 关闭 1 跟踪
 * status  0 免费 1 收费
 * shareId 起始包id，title 标题，briefDesc 描述，detailedDesc 详情，coverLogo 详情头图
 */

public class StartkitInfo {
    public String startId;
    public String startTitle;
    /**
     * productType, status and trackStaus hold "0"/"1" codes as text, so test with "1".equals(...).
     * trackStaus keeps that spelling to match its key.
     */
    public String productType;
    public String userId;
   public String userName;
    public String labelName;
    public String labelId;
    public String productId;
    public String productSubId;

    public long timeCreate;
    public String coverLogo;
    public String status;

    public String shareId;

    public String briefDesc;

    public String detailedDesc;

    public String trackStaus;

    public String title;
    public List<StartkitListInfo> startkitShareListList;

    public String pageSize;

    public String curPage;

}
