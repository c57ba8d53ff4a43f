/*
 * Declared as a fun interface, so Kotlin callers may pass a lambda.
 */
package com.zoho.apptics.analytics

/**
 * Told of each custom event before it is queued.
 */
fun interface AppticsEventListener {
    fun onEvent()
}
