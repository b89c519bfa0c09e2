/*
 * Holds a version string that defaults to empty when none is given.
 */
package com.jalledor.android.data.model

data class FrontasticVersionResponse(
        val version: String = ""
)
