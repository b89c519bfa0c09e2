/*
 * One open span, with start and end kept as unparsed strings.
 */
package com.jalledor.android.data.model

data class StoreHoursIntervals(
    val start: String?,
    val end: String?
)
