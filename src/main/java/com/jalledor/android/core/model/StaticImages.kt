/*
 * Wraps a list of LinkItems in a data class, which gives it value equality and copy().
 */
package com.jalledor.android.core.model

data class StaticImages(
    val linkItems : List<LinkItems>
)
