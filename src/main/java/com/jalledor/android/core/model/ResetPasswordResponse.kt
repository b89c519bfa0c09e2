/*
 * Carries only a success flag from a password reset response.
 */
package com.jalledor.android.core.model

data class ResetPasswordResponse(
        val success: Boolean
)
