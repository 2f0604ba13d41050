/*
 * Address with area, city and province ids and names, stored whole by
 * AccountInfo.savePatientAddress.
 */
package com.jalverio.partner.model;

public class SavePatientAddressInfo {
    public String liveCityId;
    public String liveAreaId;
    public String livePrivanceId;
    public String areaName;
    public String cityName;
    public String provinceName;
    public String address;
}
