package com.jalledor.android.data.entity

/**
 * Category request class
 */
data class CategoryRequest(var limit: Int? = 0, var onlyNotHidden:Boolean? = false)
