/*
 * Realm-stored record of one chat message, keyed by msgId and linked to a group through myGroupId,
 * holding sender, content, media and timing data.
 */
package com.jalverio.partner.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageHistory extends RealmObject {
    /**
     * As the Realm primary key, msgId allows only one stored object per id.
     */
    @PrimaryKey
    public String msgId;

    public String myGroupId;

    public String Original;
    public String Sender;
    public String Thumb;
    public String elemType;
    public String formUserId;
    public long getDuration;
    public boolean isSelf;
    public String logo;
    public String nickName;
    public String result;
    public String tag;
    public String text;
    public long time;
    public long timestamp;
    public int type;
    public String voiceUrl;



    /**
     * These realmGet$/realmSet$ accessors read and write the public fields directly, and exist
     * only for myGroupId, Sender, elemType, isSelf, text and timestamp.
     */
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { myGroupId = value; }
    public void realmSet$Sender(String value) { Sender = value; }
    public void realmSet$elemType(String value) { elemType = value; }
    public void realmSet$isSelf(boolean value) { isSelf = value; }
    public String realmGet$text() { return text; }
    public void realmSet$text(String value) { text = value; }
    public void realmSet$timestamp(long value) { timestamp = value; }
}
