package com.jalverio.partner.model;

/**
 * A row action in a list: status (e.g. "delete"), the row position and the chosen index.
 */
public class StatusEvent {
    private String status;
    private int position;
    private int choose;

    public StatusEvent(String status, int position, int choose) {
        this.status = status;
        this.position = position;
        this.choose = choose;
    }

    public String getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public int getChoose() {
        return choose;
    }
}
