/*
 * Holds SDK build flags as compile-time constants; the logging flag is a String.
 */
package com.zoho.apptics.core

/**
 * The SDK's build settings. Debug logging is off in this app.
 */
internal object config {
    const val isLoggingEnabled: String = "false"
}
