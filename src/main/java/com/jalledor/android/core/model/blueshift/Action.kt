/*
 * Pairs a nullable deep link URL with a nullable title; one entry in BSModelResponse.actions.
 */
package com.jalledor.android.core.model.blueshift

data class Action(
    val deep_link_url: String?,
    val title: String?
)
