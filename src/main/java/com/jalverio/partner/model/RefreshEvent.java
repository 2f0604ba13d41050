/*
 * Immutable event carrying a single type string set at construction.
 */
package com.jalverio.partner.model;

public class RefreshEvent {
    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
