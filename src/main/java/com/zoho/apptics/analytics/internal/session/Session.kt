/*
 * Holds a session's start time from construction and its end time once set, and serializes both
 * for the engagement queue; endTime reads 0 until the session ends.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * One foreground session of the app.
 */
class Session(private val startTime: Long) : AppticsEngagement {
    var endTime: Long = 0

    fun getStartTime(): Long = startTime

    override fun toJson(): JSONObject = JSONObject().apply {
        put("starttime", startTime)
        put("endtime", endTime)
    }

    override fun size(): Int = toJson().toString().length

    override fun type(): AppticsEngagementType = AppticsEngagementType.SESSION
}
