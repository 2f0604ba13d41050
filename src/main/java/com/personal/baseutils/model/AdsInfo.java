/*
 * Holds a splash ad's material URL and the URL it leads to.
 */
package com.personal.baseutils.model;

/**
 * 启动页广告
 */
public class AdsInfo {
    public String materialUrl;
    public String targetUrl;
}
