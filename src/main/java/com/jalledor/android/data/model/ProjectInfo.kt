/*
 * Maps the JSON keys project_number, project_id and storage_bucket onto three non-null properties.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class ProjectInfo(
    @SerializedName("project_number") val projectNumber: String,
    @SerializedName("project_id") val projectId: String,
    @SerializedName("storage_bucket") val storageBucket: String
)
