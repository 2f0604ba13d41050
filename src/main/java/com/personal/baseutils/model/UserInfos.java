/*
 * User account data shared by login results, profile, balance and token responses. It carries the
 * token and app credentials, profile and baby or pregnancy details, region ids and names, and
 * money figures. Every field is a String except the nested type setting.
 */
package com.personal.baseutils.model;

public class UserInfos {
    public String token;

    public String uniqueCode;

    public String userId;

    public String userName;

    public String nickName;

    public String avatar;

    public String sex;

    public String gender;

    public String birthday;

    public String weight;

    public String height;

    public String babyWeight;

    public String babyDate;

    public String babyMonth;

    public String userType;

    public String mobile;

    /**
     * AppID and appId differ only in case and bind to separate keys.
     */
    public String AppSecret;

    public String AppID;

    public String appId;

    public String wx_OpenId;

    public String code;

    public String timeCreate;

    /**
     * createTime and timeCreate are separate keys; a response fills one or the other.
     */
    public String createTime;

    /**
     * Each region name appears twice, differing only in case: cname/cName, aname/aName and
     * pname/pName. Only the spelling the server sends gets filled.
     */
    public String cname;

    public String cName;

    public String aname;

    public String aName;

    public String pname;

    public String pName;

    public String name;

    public String password;

    public String newPassWord;

    public String address;

    public String signature;

    public String liveCityId;

    public String liveAreaId;

    public String liveProvinceId;

    public String birthProvinceId;

    public String birthCityId;

    /**
     * The key is spelled brith, so the field name must stay as it is to bind.
     */
    public String brithAreaId;

    public String cityName;

    public String provinceName;

    public String areaName;

    public String accountLevel;

    /**
     * A String here, while ResponseData.userInfo is a UserInfos object, so the same key is read as
     * different types in different places.
     */
    public String userInfo;//userInfo":"",

    public String pregnantStatus;//pregnantStatus":"",
    public String userPregnant;//userPregnant":"",
    public String userScorelog;//userScorelog":"",

    /**
     * Money values are text, and the sample sends 0 for lastMonthBalance. Parse them before
     * totalling or comparing balances.
     */
    public String currentMoney;

    public String moneyTotal;

    public String moneyBalance;

    public String monthBalance;

    public String lastMonthBalance;//lastMonthBalance":0,

    public String paegentDate;//paegentDate":"",

    public String timeExpire;//timeExpire":"",

    public String photourl;//photourl":"",

    /**
     * The only nested object in the class.
     */
    public PrivateInfo userTypeSetting;
}
