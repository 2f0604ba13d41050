/*
 * Serializable holder for a doctor or user record as the server returns it, with every field
 * public so a mapper can fill it by field name and screens can read it directly. Several fields
 * differ only in letter case: UserID/userId, Actived/actived, descWords/descwords,
 * TimeCreate/timeCreate and NAME/name. Each of these is bound to its own key, so only the spelling
 * that a response uses receives a value. Because the class is Serializable, an instance can be put
 * into an Intent or a Bundle.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class DoctorInfo implements Serializable {
    public String UserID;

    public String NAME;

    public String Mobile;

    public String AccountLevel;//AccountLevel":"A",

    public String InviterUID;//InviterUID":""

    public String userName;

    public String userId;

    public String doctorUid;

    public String id;

    public String name;

    public String nickName;

    public String uniqueCode;//uniqueCode":"",

    public String fistrChar;//fistrChar":null,

    public String photoUrl;

    public String providerId;

    public String providerName;

    /**
     * Held as a String although the sample value is the number 1, so callers must parse it before
     * comparing ids numerically.
     */
    public String deptId;//deptId":1,

    public String deptName;//deptName":"默认科室",

    public String hospitalId;//hospitalId":1,

    public String hospitalName;//hospitalName":"默认医院",

    public String provinceName;

    public String cityName;

    public String areaName;//areaName":null,

    public String liveCityId;//liveCityId":"",

    public String Actived;//Actived":"1",

    public String actived;//actived":null

    public String activedTime;

    public String addCount;

    public String addLastTime;

    public String sCode;

    public String patientName;

    public String pinyin;//pinyin":null

    public String descWords;//descWords":""

    public String sortby;

    /**
     * A long, while the lowercase timeCreate is a String; the two are separate keys and are not
     * kept in sync.
     */
    public long TimeCreate;

    public long createTime;

    public String doctorLevel;//doctorLevel":"A",

    public String liveProvinceId;//liveProvinceId":"",

    public String typeFlag;//typeFlag":"",

    public String descwords;//descwords":"",

    public String doctorName;

    public String status;//status":"1",

    /**
     * Numeric in the sample (0) but stored as text, like the other id fields.
     */
    public String parentDeptId;//parentDeptId":0,

    public String cardNo;//cardNo":"",

    public String mobile;

    public String liveAreaId;//liveAreaId":"",

    public String birthday;//birthday":"",

    public String gender;//gender":"1",

    public String certificateNo;//certificateNo":""

    public String headUrl;

    public String invitationName;

    public String timeCreate;

    public String addStatus;
}
