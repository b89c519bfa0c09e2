/*
 * Carries one bottom navigation tab's title, enabled flag, icon URL and destination URL.
 */
package com.jalledor.android.core.model

data class BottomNavTab(
        val title: String,
        val is_enabled: Boolean,
        val icon_url: String,
        val destination_url: String
)
