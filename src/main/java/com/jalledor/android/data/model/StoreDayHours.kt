/*
 * One day's opening times, held as a nullable list of intervals.
 */
package com.jalledor.android.data.model

data class StoreDayHours(
    val openIntervals: List<StoreHoursIntervals>?
)
