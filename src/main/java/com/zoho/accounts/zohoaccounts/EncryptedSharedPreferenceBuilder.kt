/*
 * Opens the SDK's encrypted preference file, whose key lives in the Android key store.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/** The SDK's encrypted preference file, keyed by the Android key store. */
class EncryptedSharedPreferenceBuilder(private val context: Context) {
    /**
     * Each call creates or reopens the same file. Keys are encrypted with AES256-SIV, which always
     * gives the same result for the same key, so lookups work. Values are encrypted with
     * AES256-GCM under an AES256-GCM master key.
     */
    fun build(): SharedPreferences = EncryptedSharedPreferences.create(
        context, "iamlib.encrypted.properties",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}
