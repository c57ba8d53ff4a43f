/*
 * Holds one tracked network call as an engagement. The tracker fills in its timing, status and
 * network fields, and toJson turns them into a JSON object. Identity rests only on the id and
 * method, not on timings.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class Api(val method: String, val apiId: Long) : AppticsEngagement {

    var responseCode: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var sessionStartTime: Long = 0
    var responseMessage: String = ""
    /**
     * Stays -1 until the tracker sets it from the connection status.
     */
    var networkStatus: Int = -1
    var edge: String = ""

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("apiid", apiId)
            put("method", method)
            put("responsecode", responseCode)
            put("responsemessage", responseMessage)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            // Always written as 0; no field supplies it.
            put("networkbandwidth", 0)
            put("edge", edge)
        }
    }

    /**
     * Size is the character length of the serialized JSON, so each call rebuilds the whole object.
     */
    override fun size(): Int {
        return toJson().toString().length
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.API
    }

    /**
     * Two calls with the same apiId and method compare equal even when their timings and responses
     * differ.
     */
    override fun equals(other: Any?): Boolean {

        return when {
            this === other -> true
            other !is Api -> false
            this.apiId != other.apiId -> false
            this.method != other.method -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals checks, as 31 * hash(apiId) + hash(method).
        var result = apiId.hashCode()
        result = 31 * result + method.hashCode()
        return result
    }

    override fun toString(): String {
        return "Api(apiId=$apiId, method=$method)"
    }
}
