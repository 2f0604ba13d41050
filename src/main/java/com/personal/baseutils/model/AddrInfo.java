/*
 * Serializable delivery address: region ids paired with names for province, city and area, a
 * street address, and map coordinates.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddrInfo implements Serializable {
    public String deliveryAddrId;
    public String receiver;
    public String mobile;
    public String provinceId;
    public String proName;
    public String cityId;
    public String cityName;
    public String areaId;
    public String areaName;
    public String address;
    /**
     * Latitude and longitude are kept as text and must be parsed before use.
     */
    public String mapLat;
    public String mapLon;
    public String beDefault;//"1" 默认地址
}
