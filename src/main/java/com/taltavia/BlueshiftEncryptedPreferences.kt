/*
 * Holds one process-wide encrypted SharedPreferences, with keys encrypted by AES256-SIV and values
 * by AES256-GCM under a master key alias fetched or created on init. init must run first: until
 * then putString and remove do nothing and getString returns the given default.
 */
package com.taltavia

import android.content.Context
import android.content.SharedPreferences

import crypto.KeyEncryptionScheme
import crypto.ValueEncryptionScheme
import crypto.EncryptedPreferences
import crypto.MasterKeyStore

object BlueshiftEncryptedPreferences {
    private const val PREF_NAME = "com.taltavia.encrypted.preferences"
    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        val masterKeyAlias: String = MasterKeyStore.getOrCreate(MasterKeyStore.DEFAULT_KEY_SPEC)
        sharedPreferences = EncryptedPreferences.create(PREF_NAME, masterKeyAlias, context, KeyEncryptionScheme.AES256_SIV, ValueEncryptionScheme.AES256_GCM)
    }

    fun putString(key: String, value: String?) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String, default: String?): String? {
        val preferences = sharedPreferences ?: return default
        return preferences.getString(key, default)
    }

    fun remove(key: String) {
        sharedPreferences?.edit()?.remove(key)?.apply()
    }
}
