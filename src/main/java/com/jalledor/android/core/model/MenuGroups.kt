package com.jalledor.android.core.model

/**
 * Top level of the nesting; a null linkGroups is distinct from an empty list.
 */
data class MenuGroups (
    val url: String?, /* null allowed */
    val title: String?, /* null allowed */
    val position: Int?, /* null allowed */
    val name: String?, /* null allowed */
    val mobileImageUrl: String?, /* null allowed */
    val linkGroups: List<LinkGroups>?, /* null allowed */
    val layout: String?, /* null allowed */
    val id: Int?, /* null allowed */
    val desktopImageUrl: String? /* null allowed */
)
