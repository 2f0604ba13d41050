/*
 * Keeps one lazily created instance that saves and loads the signed-in user and several saved
 * selections in Hawk. Each value lives under its own fixed string key. A save overwrites whatever
 * that key held, and a load returns whatever Hawk returns for it.
 */
package com.jalverio.partner.model;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

public class AccountInfo {

    private static String KEY_USER = "partner_userinfo";
    private static String DAY = "day";

    private static AccountInfo instance = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AccountInfo getInstance(){
        if(instance == null){
            instance = new AccountInfo();
        }
        return instance;
    }

    public void initKey(){
    }

    public void saveAccount(UserInfos userInfos){
        Hawk.put(KEY_USER,userInfos);
    }

    public UserInfos loadAccount(){
        return Hawk.get(KEY_USER);
    }

    public void clearAccount(){
        Log.e("++++clear++++","+++++++");
        Hawk.remove(KEY_USER);
    }

    /**
     * A stored account counts only if its token is non-null; each of the two loadAccount calls
     * reads from Hawk again.
     */
    public boolean isExist(){
        return loadAccount()!=null&&loadAccount().token!=null;
    }

    public void saveDay(){
        // Stores the two Utils.currentDate results for "month" and "day2" joined as one string,
        // which loadDay returns unchanged.
        Hawk.put(DAY,Utils.currentDate("month")+Utils.currentDate("day2"));
    }

    public String loadDay(){
        return Hawk.get(DAY);
    }

    /**
     * These keys are literals, so they must stay distinct from KEY_USER, DAY and each other, or
     * one save will overwrite another.
     */
    public void saveAddress(String address){
        Hawk.put("address",address);
    }

    public String loadAddress(){
        return Hawk.get("address");
    }

    public void saveTypeFlag(String typeFlag){
        Hawk.put("typeFlag",typeFlag);
    }
    public String loadTypeFlag(){
        return Hawk.get("typeFlag");
    }

    public void saveHospital(SaveHospitalInfo saveHospitalInfo){
        Hawk.put("hospital",saveHospitalInfo);
    }

    public SaveHospitalInfo loadHospital(){
        return Hawk.get("hospital");
    }

    public void saveCityInfo(SaveCityInfo cityInfo){
        Hawk.put("city",cityInfo);
    }

    public SaveCityInfo loadCityInfo(){
        return Hawk.get("city");
    }

    public void savePharmaceuticalAddress(SavePharmaceuticalAddressInfo savePharmaceuticalAddressInfo){
        Hawk.put("pharmaceutical",savePharmaceuticalAddressInfo);
    }

    public SavePharmaceuticalAddressInfo loadPharmaceuticalAddress(){
        return Hawk.get("pharmaceutical");
    }

    public void savePatientAddress(SavePatientAddressInfo savePatientAddressInfo){
        Hawk.put("patient",savePatientAddressInfo);
    }

    public SavePatientAddressInfo loadPatientAddress(){
        return Hawk.get("patient");
    }

}
