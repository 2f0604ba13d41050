package com.jalverio.partner.model;

/**
 * A privacy switch changed: "Account", "Rule" or "Product".
 */
public class PrivacyEvent {
    private String type;

    public PrivacyEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
