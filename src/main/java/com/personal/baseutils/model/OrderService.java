package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * Serializable but empty, with no fields to write.
 */
public class OrderService implements Serializable {
}
