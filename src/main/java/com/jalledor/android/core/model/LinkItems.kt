package com.jalledor.android.core.model

/**
 * Innermost level; mobile and desktop image URLs are separate, and either may be null.
 */
data class LinkItems (
    val url: String?, /* null allowed */
    val title: String?, /* null allowed */
    val subtitle: String?, /* null allowed */
    val position: Int?, /* null allowed */
    val name: String?, /* null allowed */
    val mobileImageUrl: String?, /* null allowed */
    val id: Int?, /* null allowed */
    val desktopImageUrl: String? /* null allowed */
)
