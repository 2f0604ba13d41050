/*
 * Pairs a version string with a URL to download that build.
 */
package com.personal.baseutils.model;

/**
 * App 版本
 */
public class AppVersionInfo {
    public String version;
    public String downloadUrl;
}
