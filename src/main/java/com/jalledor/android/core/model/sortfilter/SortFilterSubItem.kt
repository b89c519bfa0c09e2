/*
 * A titled entry whose selected flag, unlike its title, can change later.
 */
package com.jalledor.android.core.model.sortfilter

/**
 * Both fields stay nullable even though defaults are given.
 */
data class SortFilterSubItem(val title: String? = "", var selected: Boolean? = false)
