/*
 * Same two fields as AdsInfo: a material URL and a target URL.
 */
package com.personal.baseutils.model;

/**
 * 轮播图
 */
public class TypeInfo {
    public String materialUrl;
    public String targetUrl;
}
