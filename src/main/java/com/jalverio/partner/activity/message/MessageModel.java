/*
 * Realm-stored conversation-list entry, one per myGroupId, holding message type, display name,
 * avatar URL, text, time and unread count. Most fields are stored as strings, and each field is
 * paired with realmGet$/realmSet$ accessors that touch the public field directly.
 */
package com.jalverio.partner.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageModel extends RealmObject{
    /**
     * 消息类型
     */
    public String messageType;
    /**
     * Being the primary key, myGroupId allows Realm only one entry per group id.
     */
    @PrimaryKey
    public String myGroupId;
    /**
     * 姓名
     */
    public String name;
    /**
     * 头像
     */
    public String photoUrl;
    public String sGroupId;
    public String tag;
    public String text;
    /**
     * 消息时间
     */
    public String time;
    /**
     * 时间戳
     */
    public long timetemp;
    public String type;
    /**
     * The unread count is kept as a String, so any arithmetic on it needs parsing first.
     */
    public String unRead;

    /**
     * Every field has both a getter and a setter here except timetemp, which has only
     * realmSet$timetemp.
     */
    public String realmGet$messageType() { return messageType; }
    public void realmSet$messageType(String value) { messageType = value; }
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { myGroupId = value; }
    public String realmGet$name() { return name; }
    public void realmSet$name(String value) { name = value; }
    public String realmGet$photoUrl() { return photoUrl; }
    public void realmSet$photoUrl(String value) { photoUrl = value; }
    public String realmGet$sGroupId() { return sGroupId; }
    public void realmSet$sGroupId(String value) { sGroupId = value; }
    public String realmGet$tag() { return tag; }
    public void realmSet$tag(String value) { tag = value; }
    public String realmGet$text() { return text; }
    public void realmSet$text(String value) { text = value; }
    public String realmGet$time() { return time; }
    public void realmSet$time(String value) { time = value; }
    public void realmSet$timetemp(long value) { timetemp = value; }
    public String realmGet$type() { return type; }
    public void realmSet$type(String value) { type = value; }
    public String realmGet$unRead() { return unRead; }
    public void realmSet$unRead(String value) { unRead = value; }
}
