/*
 * Money-log record reused for several server lists: balance changes, settlement lists, service
 * providers and their contacts. Each list fills only its own subset of fields. Values are Strings
 * throughout, so moneyChange and the ids must be parsed before any arithmetic.
 */
package com.personal.baseutils.model;

/**
 * 用户收益记录
 * moneyChange 金额变更额度，正为收益负为提现
 * orderId 订单ID
 * timeCreate 发放时间
 * serviceId 服务ID
 * serviceName 所属服务
 */

public class ProfitInfo {
    public String userId;

    public String companyAccount;

    /**
     * 用户唯一标识
     */
    public String uniqueCode;

    /**
     * 金额变更额度，正为收益负为提现
     */
    public String moneyChange;

    /**
     * companyLevel and companylevel differ only in case and bind to separate keys; the sample
     * sends "0" for the lowercase one.
     */
    public String companyLevel;

    /**
     * 每条记录ID
     */
    public String id;

    public String month;

    /**
     * 订单ID
     */
    public String orderId;

    public String timeCreate;

    /**
     * 服务所属ID
     */
    public String serviceId;

    /**
     * Two UserInfos fields under different keys; a given response fills one of them.
     */
    public UserInfos userInfo;

    public UserInfos userInfos;


    public String timeTemp;

    public String companylevel;//companylevel":"0",

    public String companyPosition;

    /**
     * 变更记录
     */
    public String changeDesc;

    public String serviceType;

    /**
     * Plural form, kept separate from serviceId.
     */
    public String serviceIds;

    public String deptId;

    public String deptName;

    public String gender;

    public String areaId;

    public String cityId;

    public String provinceId;

    public String orderType;

    public String photourl;

    public String mobile;

    /**
     * areaID and areaId are separate keys that differ only in case.
     */
    public String areaID;

    public String areaName;

    public String provinceName;

    public String address;

    public String serviceName;

    public String cityName;

    public String name;

    public String accountLevel;

    public String providerId;

    public String providerName;
}
