/*
 * Carries only a single startId string for a start kit.
 */
package com.personal.baseutils.model;

/**
 * 起始包分享记录
 */
public class StartKitModel {
    public String startId;
}
