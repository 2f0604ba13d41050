package com.jalverio.partner.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageModel extends RealmObject{
    /**
     * 消息类型
     */
    public String messageType;
    /**
     * Primary key: at most one row per myGroupId.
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
    public String unRead;
}
