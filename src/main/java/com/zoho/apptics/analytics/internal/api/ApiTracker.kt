/*
 * Times network calls. startApi stores a pending Api under an integer handle. completeApi removes
 * it, stamps the end time and session start, and reports it. Callers must keep the handle and pass
 * it back to complete the call.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.AppticsModule
import java.util.concurrent.ConcurrentHashMap

class ApiTracker(private val sessionTracker: SessionTracker) {

    private val apis = ConcurrentHashMap<Int, Api>()

    fun startApi(
        method: String,
        apiId: Long,
    ): Int {
        val startTime = System.currentTimeMillis()
        // The handle is the string hash of id and start millis, e.g. apiId 7 at 1000 ms hashes
        // "7-1000". Two starts of one id in the same millisecond share a handle, and the later
        // replaces the earlier.
        val hash = "$apiId-$startTime".hashCode()
        val api = Api(
            method, apiId
        ).apply {
            this.startTime = startTime
            networkStatus = AppticsModule.getConnectionStatus()
            edge = AppticsModule.getNetworkType()
        }
        apis[hash] = api
        return hash
    }

    fun completeApi(hash: Int, responseCode: Int) {
        // Removing the entry makes completion one-shot: a repeat call or an unknown handle finds
        // nothing and reports nothing.
        apis.remove(hash)?.apply {
           endTime = System.currentTimeMillis()
            this.responseCode= responseCode
            responseMessage= ""
            // Falls back to 0 when no session is active.
            sessionStartTime= sessionTracker.session?.getStartTime() ?: 0
            AppticsAnalytics.trackEngagement(this)
        }
    }

    companion object {
        /** Completes [trackingId]'s call on [tracker] with the response's status code. */
        fun completeApi(tracker: ApiTracker, trackingId: Int, statusCode: Int) = tracker.completeApi(trackingId, statusCode)
    }
}
