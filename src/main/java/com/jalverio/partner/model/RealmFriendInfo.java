/*
 * Realm-persisted record of one user, keyed by userId, with name, photo, contact, area, gender and
 * group fields. Each realmGet$/realmSet$ pair reads or writes one field directly, in the accessor
 * form Realm's generated proxies use. RealmGroupInfo lists these objects as a group's members.
 */
package com.jalverio.partner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendInfo extends RealmObject {
    /**
     * Primary key: Realm uses it to find an existing row, so each stored friend needs a distinct
     * userId.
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

    public String realmGet$userId() { return userId; }
    public void realmSet$userId(String value) { userId = value; }
    public String realmGet$nickName() { return nickName; }
    public void realmSet$nickName(String value) { nickName = value; }
    public String realmGet$photourl() { return photourl; }
    public void realmSet$photourl(String value) { photourl = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { isFlag = value; }
    public String realmGet$mobile() { return mobile; }
    public void realmSet$mobile(String value) { mobile = value; }
    public String realmGet$areaName() { return areaName; }
    public void realmSet$areaName(String value) { areaName = value; }
    public String realmGet$gender() { return gender; }
    public void realmSet$gender(String value) { gender = value; }
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { myGroupId = value; }
}
