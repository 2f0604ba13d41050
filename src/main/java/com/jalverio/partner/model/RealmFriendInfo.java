package com.jalverio.partner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendInfo extends RealmObject {
    /**
     * userId is the primary key, so it must be unique among stored friends.
     */
    @PrimaryKey
    public String userId;
    public String nickName;
    public String photourl;
    public String isFlag;
    public String mobile;
    public String areaName;
    public String gender;
    public String myGroupId;
}
