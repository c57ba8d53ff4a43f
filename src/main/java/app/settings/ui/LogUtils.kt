/*
 * Debug logging helpers: log() writes a string under TAG unless another tag is given, and logDebug
 * always uses TAG.
 */
package app.settings.ui

import android.util.Log

internal object Constants {
    const val TAG = "InvoiceGenerator"
    const val TAG_EXCEPTION = "InvoiceGenerator Exception"
}

/** Writes this text to the debug log under the given tag. */
internal fun String.log(tag: String = Constants.TAG) {
    Log.d(tag, this)
}

internal fun logDebug(message: String) = message.log()
