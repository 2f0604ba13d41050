/*
 * Serializable patient record with identity, contact details, location ids and names, disease
 * names and ids, and counters for added entries.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class PatientInfo implements Serializable {

    public String actived;

    /**
     * Numeric in the sample (3) but stored as a String; parse it before comparing ages.
     */
    public String age;//age":3,

    public String areaName;//areaName":null,

    public String addCount;//addCount":2,

    public String sCode;

    public String gender;//gender":"1",

    /**
     * sex and gender are separate keys; the sample sends gender as "1".
     */
    public String sex;

    public String invitationName;//invitationName":null,

    public String liveAreaId;//liveAreaId":"",

    public String cityName;

    public String addLastTime;

    public String liveProvinceId;

    public String userId;

    public String name;

    public String headUrl;

    public String liveCityId;

    /**
     * Creation time held as a long, unlike the String addLastTime.
     */
    public long timeCreate;

    public String mobile;

    public String provinceName;

    public String birthday;//birthday":""

    /**
     * Both disease fields are single Strings, not lists, and the sample shows them as null.
     */
    public String diseaseNames;//diseaseNames":null,

    public String diseaseIds;//diseaseIds":null
}
