/*
 * Groups a menu set's nullable id and name with nullable lists of menu groups and link groups.
 */
package com.jalledor.android.core.model

data class DefaultMenuSet(
        val id: String?,
        val name: String?,
        val menuGroups: List<MenuGroups>?,
        val linkGroups: List<LinkGroups>?){
}
