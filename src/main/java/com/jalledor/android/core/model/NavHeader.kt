/*
 * Groups login state, email and store credit, all non-null, with the credit stored as text.
 */
package com.jalledor.android.core.model

data class NavHeader(
        val isLogin:Boolean,
        val userEmail: String,
        val userStoreCredit:String
)
