/*
 * Nullable data for one promotional pod: link target, image and optional countdown timer.
 */
package com.jalledor.android.core.model.promo

import java.util.Date

/**
 * Not a data class, so equality is by reference and no copy or toString is generated.
 */
class PromoPod(
        val name: String?,
        val url: String?,
        val taxonDestinationId: Int?,
        val viewableName: String?,
        val mobileImageUrl: String?,
        val hasTimer: Boolean?,
        val secondsUntilExpiration: Int?,
        val expiresAt: Date?
)
