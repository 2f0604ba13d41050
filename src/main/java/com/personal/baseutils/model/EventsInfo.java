/*
 * Event record with a name, logo, type, description and a province/city/area location as id and
 * name pairs. Only the three times are long values; every other field is text.
 */
package com.personal.baseutils.model;

/**
 * 活动；时间为毫秒
 */
public class EventsInfo {
    public String eventId;
    public String eventName;
    public String eventLogo;
    public String eventType;
    public String eventInquiry;
    public String eventDesc;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String address;
    public long timeBegin;
    public long timeEnd;
    public long timeEnrollEnd;
}
