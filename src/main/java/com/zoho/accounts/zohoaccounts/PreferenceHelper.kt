/*
 * Reads and writes string settings, preferring an encrypted store built by
 * EncryptedSharedPreferenceBuilder and falling back to the plain iamlib.properties
 * SharedPreferences file. Reads try the encrypted store first. Migration copies a plain value into
 * the encrypted store and then deletes the plain copy. Removal clears the key from both stores.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    fun getPreference(context: Context, key: String?): String? {
       return try {
            // The encrypted store is built twice, once to test for the key and once to read it. A
            // key absent there (null) is looked up in the plain file, and any exception from
            // building or reading also falls back to the plain file.
            if (EncryptedSharedPreferenceBuilder(context).build().getString(key, null) != null) {

                EncryptedSharedPreferenceBuilder(context).build().getString(key, null)

            } else {
                context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE).getString(key, null)
            }
        } catch (e: Exception) {
            LogUtil.logException(e);
            getPlainPreference(context, key);
        }
    }

    @JvmStatic fun getPlainPreference(context: Context,key: String?) : String?{
        return getPreferences(context).getString(key, null)
    }

    fun getPreferences(context: Context) : SharedPreferences{
        return context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE)
    }

    fun migrateToEncrypted(context: Context, key: String?){
        // Only a key present in the plain file is copied. If building or writing the encrypted
        // store throws, removePlainPreference is skipped and the plain value stays readable.
        if(getPlainPreference(context, key) != null){
            try {
                val value = context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE).getString(key, null)
                EncryptedSharedPreferenceBuilder(context).build().edit().putString(key, value).apply()
                removePlainPreference(context, key);
            } catch (e: Exception) {
                LogUtil.logException(e);

            }
        }
    }

    fun removePlainPreference(context: Context, key: String?){
        getPreferences(context).edit().remove(key).apply()
    }



    /**
     * Maps a key missing from both stores to the empty string instead of null.
     */
    fun getFromEncryptedPref(context: Context, key: String?): String = getPreference(context, key).orEmpty()

    fun getSharedPreferences(context: Context): SharedPreferences = getPreferences(context)

    /** Removes the key from the encrypted and the plain store. */
    fun removePreference(context: Context, key: String?) {
        try {
            EncryptedSharedPreferenceBuilder(context).build().edit().remove(key).apply()
        } catch (e: Exception) {
            LogUtil.logException(e)
        }
        removePlainPreference(context, key)
    }

    @JvmStatic fun putPlainPreference(context: Context, key: String?, value: String?){
        getPreferences(context).edit().putString(key, value).apply()
    }

}
