/*
 * Writes one value into a SharedPreferences editor, choosing the put method from the value's
 * runtime type.
 */
package app.prefs

import android.content.SharedPreferences

@Suppress("UNCHECKED_CAST")
fun SharedPreferences.Editor.putValue(key: String?, value: Any?) {
    when (value) {
        // A null value goes through putString as a null string. Any type not listed below throws
        // UnsupportedOperationException.
        null, is String -> putString(key, value as String?)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Long -> putLong(key, value)
        is Set<*> -> putStringSet(key, value as MutableSet<String>)
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
