/*
 * Carries one custom event's fields, filled in after construction, and serializes them under the
 * JSON keys the engagement queue sends.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * A custom event as [com.zoho.apptics.analytics.AppticsEvents] builds it.
 */
class Event(val eventName: String, val eventGroup: String) : AppticsEngagement {
    var properties: JSONObject? = null
    var timestamp: Long = 0
    var sessionId: Long = 0
    var appId: String = ""
    var screenName: String? = null
    var connectionStatus: Int = -1
    var networkType: String = ""

    /**
     * A null screen is written as an empty string, and customprops is added only when properties
     * are set.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put("event", eventName)
        put("group", eventGroup)
        put("happenedat", timestamp)
        put("sessionstarttime", sessionId)
        put("appid", appId)
        put("screen", screenName ?: "")
        put("networkstatus", connectionStatus)
        put("edge", networkType)
        properties?.let { put("customprops", it) }
    }

    /**
     * Counts the characters of the serialized JSON, not its bytes, and serializes again on every
     * call.
     */
    override fun size(): Int = toJson().toString().length

    override fun type(): AppticsEngagementType = AppticsEngagementType.EVENT

    override fun toString(): String = "Event(eventName=$eventName, eventGroup=$eventGroup)"
}
