// Stand-in for Hawk 1.x: LogLevel (Hawk's own log switch; the stand-in logs nothing).
package com.orhanobut.hawk;

public enum LogLevel {FULL}
