/*
 * Public-field record holding a message's sender, text, result, tag and long time.
 */
package com.jalverio.partner.model;

public class SystemMessageInfo {
    public long time;
    public String tag;
    public String text;
    public String result;
    public String formUserId;
    public String nickName;
    public String logo;
}
