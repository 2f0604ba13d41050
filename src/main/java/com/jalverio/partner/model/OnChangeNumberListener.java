/*
 * Callback pair for a count change and a multi-item choice.
 */
package com.jalverio.partner.model;

public interface OnChangeNumberListener {
    void changeNumber(String taskID, int num);

    void choiceMuiltItems(String orderInfoId, String commonse);
}
