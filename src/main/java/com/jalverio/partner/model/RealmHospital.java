/*
 * Realm-persisted hospital record keyed by hospitalId. It holds the hospital's name, its area,
 * city and province as id and name pairs, a creator id, and two creation-time fields, one a string
 * and one a long. Each realmGet$/realmSet$ pair reads or writes one field directly. The class
 * implements the proxy interface Realm generates for it.
 */
package com.jalverio.partner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmHospital extends RealmObject implements io.realm.RealmHospitalRealmProxyInterface {

    /**
     * Primary key: Realm uses it to find an existing row, so each stored hospital needs a distinct
     * hospitalId.
     */
    @PrimaryKey
    public String hospitalId;
    public String hospitalName;
    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String provinceId;
    public String provinceName;
    public String createUID;
    public String timeCreate;
    /**
     * The only numeric field, kept apart from the string timeCreate.
     */
    public long time;

    public String realmGet$hospitalId() { return hospitalId; }
    public void realmSet$hospitalId(String value) { hospitalId = value; }
    public String realmGet$hospitalName() { return hospitalName; }
    public void realmSet$hospitalName(String value) { hospitalName = value; }
    public String realmGet$areaId() { return areaId; }
    public void realmSet$areaId(String value) { areaId = value; }
    public String realmGet$areaName() { return areaName; }
    public void realmSet$areaName(String value) { areaName = value; }
    public String realmGet$cityId() { return cityId; }
    public void realmSet$cityId(String value) { cityId = value; }
    public String realmGet$cityName() { return cityName; }
    public void realmSet$cityName(String value) { cityName = value; }
    public String realmGet$provinceId() { return provinceId; }
    public void realmSet$provinceId(String value) { provinceId = value; }
    public String realmGet$provinceName() { return provinceName; }
    public void realmSet$provinceName(String value) { provinceName = value; }
    public String realmGet$createUID() { return createUID; }
    public void realmSet$createUID(String value) { createUID = value; }
    public String realmGet$timeCreate() { return timeCreate; }
    public void realmSet$timeCreate(String value) { timeCreate = value; }
    public long realmGet$time() { return time; }
    public void realmSet$time(long value) { time = value; }
}
