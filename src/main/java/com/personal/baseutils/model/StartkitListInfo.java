/*
 * One content block of a start-kit share: text, image or video, with its ordering value stored as
 * a String.
 */
package com.personal.baseutils.model;

public class StartkitListInfo {
    public String descText;
    public String descImg;
    public String descVideo;
    public String id;
    public String shareId;
    public String isOrigin;
    public String orderBy;
}
