/*
 * Holds a chosen city and province; AccountInfo.saveCityInfo stores it whole.
 */
package com.jalverio.partner.model;

public class SaveCityInfo {
    public String city;
    public String proviencr;
}
