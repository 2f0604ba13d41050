/*
 * Pharmaceutical-company account record, with contact details, region names, department, partner
 * flag, status and counters. It is the element type of ResponseData.applyList.
 */
package com.personal.baseutils.model;

/**
 * 药业公司
 */

public class PharmaceuitalInfo {
    public String UserId;

    public String NAME;

    public String Gender;//Gender":"1",

    public String provinceName;//provinceName":"广东省",

    public String cityName;//cityName":"广州市",

    public String areaName;//areaName":"海珠区",

    /**
     * Capitalised key, so it does not match the lowercase addCount spelling used in the other
     * models.
     */
    public String AddCount;//AddCount":0,

    public String actived;//actived":"0",

    /**
     * A long, while addLastTime is a String.
     */
    public long TimeCreate;

    public String pinyin;//pinyin":null,

    public String sCode;

    /**
     * The sample sends 0 here, while DoctorInfo samples use letters such as "A"; a String holds
     * both forms.
     */
    public String accountLevel;//accountLevel":0,

    public String photourl;

    public String providerName;//providerName":null,

    public String deptName;//deptName":null,

    public String deptId;//deptId":2,

    public String id;

    public String fistrChar;

    public String mobile;

    /**
     * Numeric in the sample (1) but stored as text; compare it as a string or parse it first.
     */
    public String partnerFlag;//partnerFlag":1,

    public String invitationName;

    public String status;//status":"1",

    public String addLastTime;
}
