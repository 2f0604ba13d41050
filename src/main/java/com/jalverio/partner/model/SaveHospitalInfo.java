/*
 * Hospital id, name and address plus area, city and province fields; AccountInfo.saveHospital
 * stores it whole under one key.
 */
package com.jalverio.partner.model;

public class SaveHospitalInfo {
    public String address;
    public String hospitalId;
    public String hospitalName;
    public String liveAreaId;
    public String liveCityId;
    public String livePrivanceId;
    public String liveCityName;
    public String livePrivanceName;
}
