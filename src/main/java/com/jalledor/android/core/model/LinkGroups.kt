package com.jalledor.android.core.model

/**
 * Middle level of the nesting: MenuGroups hold these, and these hold LinkItems.
 */
data class LinkGroups (
    val url: String?, /* null allowed */
    val title: String?, /* null allowed */
    val position: Int?, /* null allowed */
    val name: String?, /* null allowed */
    val linkItems: List<LinkItems>?, /* null allowed */
    val layout: String?, /* null allowed */
    val id: Int?, /* null allowed */
    val container: String? /* null allowed */
)
