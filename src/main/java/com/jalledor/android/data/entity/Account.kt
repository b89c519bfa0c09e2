/*
 * Holds an account's email, which defaults to empty rather than null.
 */
package com.jalledor.android.data.entity

data class Account(
    var email: String? = "",
)
