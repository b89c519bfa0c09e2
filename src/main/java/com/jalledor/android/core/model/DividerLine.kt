/*
 * Wraps a single non-null name string for one divider line entry.
 */
package com.jalledor.android.core.model

data class DividerLine(val name: String)
