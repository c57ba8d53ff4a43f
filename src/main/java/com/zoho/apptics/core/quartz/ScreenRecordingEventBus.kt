/*
 * A one-slot event channel: posts go into a shared flow that replays the latest setting to each
 * new collector. ZAQData parses the cached settings JSON.
 */
package com.zoho.apptics.core.quartz

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

/**
 * Carries the screen-recording settings the server sends to the screen-recording module. This
 * app bundles no such module, so the last setting waits here for one.
 */
class ScreenRecordingEventBus {
    /**
     * replay 1 keeps the last event for late collectors. tryEmit fails only when a collector is
     * slow and the buffer of two is full.
     */
    private val _events = MutableSharedFlow<ZAQEvents>(replay = 1, extraBufferCapacity = 1)

    val events: SharedFlow<ZAQEvents> get() = _events

    fun post(event: ZAQEvents) {
        _events.tryEmit(event)
    }

    sealed class ZAQEvents {
        class InitScreenRecording(val zaqData: ZAQData) : ZAQEvents()
    }
}

/**
 * Where screen recordings go: the workspace, the department and the upload domain.
 */
data class ZAQData(val workspaceName: String, val deptName: String, val transformUrl: String) {
    companion object {
        /** Reads the form the module-update code caches; null when it isn't that form. */
        fun parse(json: String): ZAQData? = try {
            // Malformed JSON or a missing key throws inside, and the catch turns that into null.
            JSONObject(json).run { ZAQData(getString("workspaceName"), getString("deptName"), getString("transformUrl")) }
        } catch (e: Exception) {
            null
        }
    }
}
