package com.zoho.apptics

import com.zoho.apptics.core.config

internal object DebugLogger {
    /**
     * checkEnabled is not read, so this call behaves the same as logMessage(message).
     */
    fun logMessageFor(checkEnabled: DebugLogger,message: String){
        logMessage(message)
    }
    @JvmStatic
    fun checkDebugEnabled(checkEnabled: DebugLogger){
        java.lang.Boolean.parseBoolean(config.isLoggingEnabled).also {
            return
        }
    }
    fun logMessage(message: String){
        // Only the logging flag is read; the message is not written anywhere
        java.lang.Boolean.parseBoolean(config.isLoggingEnabled)
    }

    /*
     * The other forms the SDK logs in. Like logMessage, each reads only the logging flag.
     */
    fun checkDebugEnabled() = logMessage("")
    fun checkDebugEnabled(message: () -> String) = logMessage(message)
    fun debugCheckEnabled() = logMessage("")
    fun logMessage(message: () -> String) = logMessage("")
    fun debug(message: String) = logMessage(message)
    fun debug() = logMessage("")
    fun log(message: String) = logMessage(message)
    fun log(tag: String, message: String) = logMessage("$tag: $message")
    fun logError(message: String) = logMessage(message)
    fun error(message: String) = logMessage(message)
    fun d(vararg messages: () -> String) = logMessage("")
    fun alsoExceptionsLog(message: () -> String) = logMessage("")
}
