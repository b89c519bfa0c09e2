/*
 * Declares a class with no fields or methods.
 */
package com.jalledor.android.core.model;

public class Empty {
}
