/*
 * Defines the contract every queued engagement meets, and the fixed table that gives each type its
 * stored id and JSON key.
 */
package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * One piece of usage data (an event, a screen view, a session, an API call, an update-alert stat)
 * as it is queued for upload. An engagement gives its JSON through [toJson] or [getData]; each
 * falls back to the other, so an implementation overrides one of them.
 */
interface AppticsEngagement {
    fun toJson(): JSONObject? = getData()

    fun getData(): JSONObject? = toJson()

    fun size(): Int

    fun type(): AppticsEngagementType
}

/**
 * The kinds of engagement, each with its stored type id and the key its list has in the uploaded
 * stats JSON.
 */
enum class AppticsEngagementType(val id: Int, val key: String) {
    /**
     * The manager stores each record under {key: [json]} with the id as its type, so both values
     * shape rows that are already stored.
     */
    EVENT(1, "events"),
    SCREEN(2, "screens"),
    SESSION(3, "sessions"),
    API(4, "apis"),
    APP_UPDATES_POPUP(5, "updatestats")
}
