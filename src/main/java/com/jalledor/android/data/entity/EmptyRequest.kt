package com.jalledor.android.data.entity

/**
 * Empty request class
 */
data class EmptyRequest(var limit: Int? = 0)
