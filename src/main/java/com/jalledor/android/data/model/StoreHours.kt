/*
 * Weekly opening schedule with one nullable entry per weekday, Monday through Sunday.
 */
package com.jalledor.android.data.model

data class StoreHours(
    val monday: StoreDayHours?,
    val tuesday: StoreDayHours?,
    val wednesday: StoreDayHours?,
    val thursday: StoreDayHours?,
    val friday: StoreDayHours?,
    val saturday: StoreDayHours?,
    val sunday: StoreDayHours?
)
