/*
 * Callback pair reporting a chosen area by ids and a time text.
 */
package com.jalverio.partner.model;

public interface OnChooseListenner {

    void chooseAddress(boolean isLive,String proviencrId, String cityId);

    void chooseTime(String text);
}
