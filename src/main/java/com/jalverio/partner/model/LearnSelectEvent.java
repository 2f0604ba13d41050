package com.jalverio.partner.model;

/**
 * An article picked ("add") or unpicked ("delete") for a learning plan.
 */
public class LearnSelectEvent {
    private String type;
    private String id;

    public LearnSelectEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
