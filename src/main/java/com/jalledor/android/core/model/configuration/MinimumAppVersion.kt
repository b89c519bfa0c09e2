/*
 * Holds a minimum app version string and a message, both nullable.
 */
package com.jalledor.android.core.model.configuration

class MinimumAppVersion(
        val version: String?,
        val message: String?)
