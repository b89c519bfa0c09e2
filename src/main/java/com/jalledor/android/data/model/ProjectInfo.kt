package com.jalledor.android.data.model

import g3.b_2

/**
 * No property has a default, so all three must be supplied.
 */
data class ProjectInfo(
    @b_2("project_number") val projectNumber: String,
    @b_2("project_id") val projectId: String,
    @b_2("storage_bucket") val storageBucket: String
)
