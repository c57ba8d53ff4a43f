package com.zoho.apptics

import com.zoho.apptics.core.config

internal object DebugLogger {
    /**
     * checkEnabled is not read, so this call behaves the same as logMessage(message).
     */
    fun logMessageFor(checkEnabled: DebugLogger,message: String){
        logMessage(message)
    }
    fun checkDebugEnabled(checkEnabled: DebugLogger){
        java.lang.Boolean.parseBoolean(config.isLoggingEnabled).also {
            return
        }
    }
    fun logMessage(message: String){
        // Only the logging flag is read; the message is not written anywhere
        java.lang.Boolean.parseBoolean(config.isLoggingEnabled)
    }
}
