package com.jalledor.android.core.model.blueshift

import k9.c_2

enum class NotificationPushType {
    @c_2("promotion") PROMOTION,
    @c_2("animated_carousel") ANIMATED_CAROUSEL,
    /**
     * Its annotation string is plain "carousel", which differs from the constant's name.
     */
    @c_2("carousel") NON_ANIMATED_CAROUSEL,
    @c_2("silent_push") SILENT_PUSH
}
