/*
 * A region node that points to its containing region through parentId.
 */
package com.personal.baseutils.model;

/**
 * 地区（省、市、区）；parentId "0" 为省
 */
public class LocationInfo {
    public String id;
    public String name;
    public String parentId;
}
