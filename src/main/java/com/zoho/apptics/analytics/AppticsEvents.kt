/*
 * Checks custom events and passes them into the analytics engagement pipeline. trackEvent copies a
 * map into JSON and then calls sendEvent. sendEvent refuses reserved names and then checks both
 * names against a pattern. Only when both checks pass are the listeners notified and an Event
 * queued through AppticsAnalytics, stamped with the time, session, app id and network state. A
 * refused event only produces a DebugLogger call and returns without an error.
 */
package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.analytics.internal.event.Event
import com.zoho.apptics.core.AppticsModule
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import org.json.JSONObject

object AppticsEvents {
    /**
     * A copy-on-write list, so listeners can be added or removed while sendEvent is looping over
     * them.
     */
    val listeners = CopyOnWriteArrayList<AppticsEventListener>()

    @JvmStatic
    fun trackEvent(eventName: String, eventGroup: String, customPropertiesMap: HashMap<*, *>) {
        val propertiesJson = run {
            val json = JSONObject()
            customPropertiesMap.forEach {
                // Each key is cast to String, so a map with a non-String key throws
                // ClassCastException.
                json.put(it.key as String, it.value)
            }
            json
        }
        sendEvent(eventName, eventGroup, propertiesJson)
    }

    @JvmStatic
    fun sendEvent(eventName: String, eventGroup: String, propertyKeyValues: JSONObject?) {
        // The check ignores case, so "ap_click" and "AP_Click" are both refused before the pattern
        // is tried.
        if (eventName.startsWith("ap_", ignoreCase = true) ||
            eventGroup.startsWith("ap_", ignoreCase = true)
        ) {
            DebugLogger.logMessage("Event and group names are reserved in Apptics; they cannot be used as custom events.")
            return
        }

        validate(eventName, eventGroup) {
            // Null or empty properties leave the event's properties null rather than an empty
            // object.
            val value = if (propertyKeyValues != null && propertyKeyValues.length() != 0) {
                AppticsAnalytics.analyticsModule.engagementManager
                    .buildEngagementJson(propertyKeyValues).also {
                        it.toString()
                        DebugLogger.checkDebugEnabled(DebugLogger)
                    }
            } else null

            listeners.forEach {
                it.onEvent()
            }
            val eventTracker = ZAnalyticsGraph.getEventTracker()
            val engagement = Event(eventName, eventGroup).apply {
                properties = value
                timestamp = System.currentTimeMillis()
                sessionId = AppticsModule.lastSyncTime
                appId = eventTracker.appInfo.appId
                connectionStatus = AppticsModule.getConnectionStatus()
                networkType = AppticsModule.getNetworkType()
            }
            AppticsAnalytics.trackEngagement(engagement)
            engagement.toString()
            DebugLogger.checkDebugEnabled(DebugLogger)
        }
    }

    private fun validate(eventName: String, eventGroup: String, onSuccess: () -> Unit) {
        // A name must start with a letter and contain only letters, digits and underscores, with 1
        // to 100 characters in all. For example, "order_placed" passes, while "2fast" or a name of
        // 101 characters fails.
        val eventPattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,99}$")
        if (!eventPattern.matcher(eventName).matches() ||
            !eventPattern.matcher(eventGroup).matches()) {
            DebugLogger.logMessage("Invalid event or group name. Please provide a valid one.")
            return
        }
        onSuccess()
    }
}
