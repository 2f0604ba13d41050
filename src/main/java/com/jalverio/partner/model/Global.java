/*
 * Process-wide mutable statics shared across screens: the location strings start empty, Tag starts
 * null and isBack starts false.
 */
package com.jalverio.partner.model;

public class Global {
    public static String lng = "";
    public static String lat = "";
    public static String province = "";
    public static String city = "";
    public static String address = "";
    public static String locationTime = "";

    public static String WX_TAG = "";
    public static boolean isBack = false;

    public static String Tag;
}
