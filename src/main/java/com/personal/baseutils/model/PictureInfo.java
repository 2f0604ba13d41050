/*
 * Serializable image reference; pictureUrl is read according to pictureType.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * 图片；pictureType "net" 网络图片，"file" 本地文件
 */
public class PictureInfo implements Serializable {
    public String pictureType;
    public String pictureUrl;
}
