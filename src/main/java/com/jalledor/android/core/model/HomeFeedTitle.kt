/*
 * Carries one nullable homepage feed title string.
 */
package com.jalledor.android.core.model

class HomeFeedTitle (
        val homepageFeedTitle: String?
)
