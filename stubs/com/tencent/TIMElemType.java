// Stands in for the Tencent IM SDK (IMSDK 2.x): part of an in-process, in-memory IM service.
package com.tencent;

public enum TIMElemType {
    Text, Image, Sound, Custom, GroupSystem
}
