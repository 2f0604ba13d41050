/*
 * Settings record: uniqueCode, three privacy switches and a province/city/area location as id and
 * name pairs, all kept as strings.
 */
package com.personal.baseutils.model;

/**
 * 用户设置：隐私开关（"1" 开）、地区、邀请码
 */
public class PrivateInfo {
    public String uniqueCode;
    public String privacyIncome;
    public String privacyRules;
    public String privacyPrice;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
}
