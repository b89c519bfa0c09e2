/*
 * Maps the project_info, client and configuration_version JSON keys; client holds a list, and none
 * of the fields is nullable.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class GoogleServiceModel(
    @SerializedName("project_info")
    val projectInfo: ProjectInfo,
    val client: List<Client>,
    @SerializedName("configuration_version")
    val configurationVersion: String
)
