/*
 * One score change: its description, time and amount, all as text.
 */
package com.personal.baseutils.model;

public class MyScoreInfo {
    public String changeDesc;
    public String timeCreate;
    public String scoreChange;
}
