/*
 * Mutable title and description both default to empty strings, so a no-argument constructor
 * exists.
 */
package com.jalledor.android.core.model.blueshift

data class RemoteConfigBSModel(
    var title: String? = "",

    var description: String? = ""
)
