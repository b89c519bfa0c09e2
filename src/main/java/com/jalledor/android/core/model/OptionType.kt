/*
 * Holds two optional, mutable strings and is Serializable, but as a plain class its equality is
 * reference identity.
 */
package com.jalledor.android.core.model

class OptionType(
        var presentation: String? = null,
        var name: String? = null
) : java.io.Serializable
