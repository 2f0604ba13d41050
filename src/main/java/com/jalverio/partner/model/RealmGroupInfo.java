package com.jalverio.partner.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroupInfo extends RealmObject{
    /**
     * The primary key is sGroupId, not groupId.
     */
    @PrimaryKey
    public String sGroupId;
    public String isFlag;
    public String groupName;
    public String groupId;
    public String groupLogo;
    public RealmList<RealmFriendInfo> userInfos;
}
