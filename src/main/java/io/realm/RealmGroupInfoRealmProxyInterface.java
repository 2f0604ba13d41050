/*
 * Declares paired realmGet$ and realmSet$ accessors for a group record: four string fields for
 * ids, name and logo, a flag kept as a String, and a list of friend records.
 */
package io.realm;

import com.jalverio.partner.model.RealmFriendInfo;

public interface RealmGroupInfoRealmProxyInterface {
    public String realmGet$sGroupId();
    public String realmGet$groupId();
    public String realmGet$groupName();
    public String realmGet$groupLogo();
    public String realmGet$isFlag();
    /**
     * As a RealmList, this holds a Realm-managed to-many relation from the group to
     * RealmFriendInfo objects.
     */
    public RealmList<RealmFriendInfo> realmGet$userInfos();
    public void realmSet$sGroupId(String value);
    public void realmSet$groupId(String value);
    public void realmSet$groupName(String value);
    public void realmSet$groupLogo(String value);
    public void realmSet$isFlag(String value);
    public void realmSet$userInfos(RealmList<RealmFriendInfo> value);
}
