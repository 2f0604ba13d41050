/*
 * Public-field record holding a contact entry's display and group fields; all are strings except
 * timetemp, a long.
 */
package com.jalverio.partner.model;

public class NearContactInfo {
    public String photoUrl;
    public String time;
    public String messageType;
    public String myGroupId;
    public String sGroupId;
    public String name;
    public String text;
    public String unRead;
    public String type;
    public String tag;
    public long timetemp;
}
