/*
 * Single callback reporting a status string with an int position.
 */
package com.jalverio.partner.model;

public interface OnStatusListenner {
    void status(String s, int position);
}
