/*
 * Public-field data record with no behaviour; callers fill whichever id, name and flag fields
 * apply. Unset strings stay null and the three booleans default to false.
 */
package com.jalverio.partner.model;

public class NotificationInfo {
    public String type;

    public String groupId;

    public String categoryId;

    public String compoundOrderId;

    public String sGroupId;

    public String courseId;

    public String productId;


    public String userId;

    public String hbUserId;

    public boolean isEdit;

    public String nickName;


    public boolean isHost;

    public String photourl;

    public String groupName;


    public String topicId;

    public boolean isSeries;

    public String seriesId;

    public String seriesName;

    public String orderType;

    public String orderId;
}
