/*
 * Holds an update prompt's enabled flag, message and version, all nullable.
 */
package com.jalledor.android.data.model.remoteconfig

data class AppUpdateModel(
    var isEnabled: Boolean? = false,
    var message: String? = "",
    var version: String? = ""
)
