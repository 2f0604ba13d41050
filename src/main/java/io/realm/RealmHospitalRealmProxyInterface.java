/*
 * Declares paired realmGet$ and realmSet$ accessors for a hospital record: its id and name, the id
 * and name of its area, province and city, a creation time and a creator id. Each getter has a
 * setter of the same type, so every field is both readable and writable through this contract.
 */
package io.realm;

public interface RealmHospitalRealmProxyInterface {
    public String realmGet$hospitalId();
    public String realmGet$areaId();
    public String realmGet$areaName();
    public String realmGet$hospitalName();
    public String realmGet$provinceId();
    public String realmGet$provinceName();
    public String realmGet$cityId();
    public String realmGet$cityName();
    public String realmGet$timeCreate();
    /**
     * time is the only non-String field, so it can be compared numerically, while timeCreate keeps
     * its own String value and nothing here keeps the two in step.
     */
    public long realmGet$time();
    public String realmGet$createUID();
    public void realmSet$hospitalId(String value);
    public void realmSet$areaId(String value);
    public void realmSet$areaName(String value);
    public void realmSet$hospitalName(String value);
    public void realmSet$provinceId(String value);
    public void realmSet$provinceName(String value);
    public void realmSet$cityId(String value);
    public void realmSet$cityName(String value);
    public void realmSet$timeCreate(String value);
    public void realmSet$time(long value);
    public void realmSet$createUID(String value);
}
