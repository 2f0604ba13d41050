/*
 * Hospital record with its province, city and district ids and names. The ids are Strings even
 * though the sample values are numbers, and the sample pairs areaId 0 with a null areaName.
 */
package com.personal.baseutils.model;

/**
 * 医院
 */

public class HospitalInfo {
    public String createUID;

    public String hospitalName;//hospitalName":"默认医院",

    public String hospitalId;//hospitalId":1,

    public String cityId;//cityId":320500,

    public String cityName;//cityName":"苏州市",

    public String provinceId;//provinceId":320000,

    public String provinceName;//provinceName":"江苏",

    public String areaId;//areaId":0,

    public String areaName;//areaName":null

    public String timeCreate;
}
