/*
 * Public-field record of shared content: title, logo, brief, link and stype, plus ids tying it to
 * a user, group, course or series.
 */
package com.jalverio.partner.model;

public class ShareInfo {
    public String title;

    public String logo;

    public String brief;

    public String stype;

    public String linkoutUrl;

    public String id;

    public String startId;

    public String sGroupId;

    public String userId;

    public String userName;

    public String appid;

    public String courseId;

    public String courseUserId;

    public String seriesId;

    public String belongTo;
}
