/*
 * One enrollment: its id, status, contact person, count and photo.
 */
package com.personal.baseutils.model;

/**
 * 活动报名
 */
public class EventEnrollInfo {
    public String enrollId;
    public String enrollStatus;
    public String contactName;
    public String contactMobile;
    public String countEnroll;
    public String photoUrl;
}
