package com.jalledor.android.data.model

import g3.b_2

/**
 * appinviteService is non-null with no default, so construction always requires it.
 */
data class Services (
    @b_2("appinvite_service") val appinviteService: AppinviteService
)
