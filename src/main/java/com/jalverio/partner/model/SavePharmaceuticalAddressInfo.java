/*
 * Address with area, city and province ids and names, stored whole by
 * AccountInfo.savePharmaceuticalAddress.
 */
package com.jalverio.partner.model;

public class SavePharmaceuticalAddressInfo {
    public String liveCityId;
    public String liveAreaId;
    public String livePrivanceId;
    public String livePrivanceName;
    public String liveCityName;
    public String liveAreaName;
    public String address;
}
