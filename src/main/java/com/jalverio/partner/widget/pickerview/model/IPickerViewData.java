package com.jalverio.partner.widget.pickerview.model;

/**
 * Picker 普通文字类型的 返回String类型
 *
 */

public interface IPickerViewData {

    String getPickerViewText();
}
