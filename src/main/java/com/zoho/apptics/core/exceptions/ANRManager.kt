/*
 * Declares the single entry point that takes an ANR's JSON and its time.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

/**
 * Records the app's ANRs (the main thread not answering) and sends them.
 */
internal interface ANRManager {
    fun recordANR(anrJson: JSONObject, timestamp: Long)
}
