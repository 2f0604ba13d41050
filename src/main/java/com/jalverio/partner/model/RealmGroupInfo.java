/*
 * Realm-persisted group keyed by sGroupId, with name, logo, flag and member list. Each
 * realmGet$/realmSet$ pair reads or writes one field directly. The class implements the proxy
 * interface Realm generates for it.
 */
package com.jalverio.partner.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroupInfo extends RealmObject implements io.realm.RealmGroupInfoRealmProxyInterface {
    @PrimaryKey
    public String sGroupId;
    public String isFlag;
    public String groupName;
    public String groupId;
    public String groupLogo;
    /**
     * A list of links to RealmFriendInfo objects, so members are held as references to the friend
     * rows.
     */
    public RealmList<RealmFriendInfo> userInfos;

    public String realmGet$sGroupId() { return sGroupId; }
    public void realmSet$sGroupId(String value) { sGroupId = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { isFlag = value; }
    public String realmGet$groupName() { return groupName; }
    public void realmSet$groupName(String value) { groupName = value; }
    public String realmGet$groupId() { return groupId; }
    public void realmSet$groupId(String value) { groupId = value; }
    public String realmGet$groupLogo() { return groupLogo; }
    public void realmSet$groupLogo(String value) { groupLogo = value; }
    public RealmList<RealmFriendInfo> realmGet$userInfos() { return userInfos; }
    public void realmSet$userInfos(RealmList<RealmFriendInfo> value) { userInfos = value; }
}
