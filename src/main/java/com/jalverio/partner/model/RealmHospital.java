package com.jalverio.partner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmHospital extends RealmObject{

    /**
     * hospitalId is the primary key. time is a long, while timeCreate is stored as text.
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
    public long time;
}
