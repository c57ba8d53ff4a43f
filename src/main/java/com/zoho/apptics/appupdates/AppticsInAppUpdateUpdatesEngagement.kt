/*
 * Packages one update-popup action as a JSON engagement record. The constructor fixes the times,
 * action and update id, while edge and networkStatus can be set afterwards. size() and type() both
 * derive from that same record.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class AppticsInAppUpdateUpdatesEngagement(
    private val sessionStartTime: Long,
    private val triggeredTime: Long,
    private val action: String,
    private val updateId: String
) : AppticsEngagement {

    var edge: String = ""
    /**
     * Defaults to -1 and is sent unchanged unless a caller sets it before getData runs.
     */
    var networkStatus = -1

    override fun getData(): JSONObject? {
        // A blank action yields no record, and size() then reports 0.
        if (action.isBlank())
            return null
        return JSONObject().apply {
            put("action", action)
            put("sessionstarttime", sessionStartTime)
            put("triggeredtime", triggeredTime)
            put("updateid", updateId)
            put("edge", edge)
            put("networkstatus", networkStatus)
            // Bandwidth is always sent as 0.
            put("networkbandwidth", 0)
        }
    }

    override fun size(): Int {
        // Size is the character length of the serialized JSON, so it is rebuilt on each call.
        return getData()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.APP_UPDATES_POPUP
    }
}
