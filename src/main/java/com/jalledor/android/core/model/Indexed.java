/*
 * Contract for any type that exposes a primitive int id.
 */
package com.jalledor.android.core.model;

public interface Indexed {
    int getId();
}
