/*
 * Records one screen view's name and times, plus the session and network state captured when the
 * view began, and serializes them for the engagement queue.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * One view of a screen (an activity or a fragment), from its start to its stop.
 */
class Screen(val screenName: String, val startTime: Long) : AppticsEngagement {
    /**
     * Stays 0 until the view ends; ScreenTracker sets it just before queueing.
     */
    var endTime: Long = 0
    var sessionStartTime: Long = 0
    var networkStatus: Int = -1
    var edge: String = ""

    override fun toJson(): JSONObject = JSONObject().apply {
        put("screenname", screenName)
        put("starttime", startTime)
        put("endtime", endTime)
        put("sessionstarttime", sessionStartTime)
        put("networkstatus", networkStatus)
        put("edge", edge)
    }

    /**
     * Gives the length of the serialized JSON in characters, recomputed on every call.
     */
    override fun size(): Int = toJson().toString().length

    override fun type(): AppticsEngagementType = AppticsEngagementType.SCREEN

    override fun toString(): String = "Screen(screenName=$screenName, startTime=$startTime)"
}
