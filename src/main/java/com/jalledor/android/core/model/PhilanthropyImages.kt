/*
 * Holds nullable image URL strings; only the Android banner field can be reassigned.
 */
package com.jalledor.android.core.model

class PhilanthropyImages(
        val campaign_poster_url_for_desktop: String?,

        val campaign_poster_url_for_mobile: String?,

        val campaign_pop_up_poster_url: String?,

        var donation_banner_for_android: String?
)
