/*
 * Builds a JSON array of all stored feedbacks, each with its parsed info, its fail counter and the
 * attachments looked up by its row id.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import org.json.JSONArray
import org.json.JSONObject

internal fun pendingFeedbacks(db: AppticsDB): JSONArray {
    val pendingFeedbacks = JSONArray()
    db.feedbackDao.getAll().forEach { feedbackEntity ->
        val feedbackJO = JSONObject()
        val attachmentsJA = JSONArray()
        db.attachmentDao.getAttachmentsOfFeedback(feedbackEntity.rowId).forEach {
            val attachmentJO = JSONObject()
            // The log flag is checked first, so a row flagged both ways reports "log", and a row
            // with neither flag reports "image".
            attachmentJO.put(
                "type",
                if (it.isLogFile) "log"
                else if (it.isDiagnosticsFile) "diagnostics"
                else "image"
            )
            attachmentJO.put("uri", it.fileUri)
            attachmentJO.put("failCounter", it.failCounter)
            attachmentsJA.put(attachmentJO)
        }
        // If the stored text is not valid JSON, JSONObject throws and the whole build fails.
        feedbackJO.put("feedInfo", JSONObject(feedbackEntity.feedInfoJson))
        feedbackJO.put("failCounter", feedbackEntity.failCounter)
        feedbackJO.put("attachments", attachmentsJA)
        pendingFeedbacks.put(feedbackJO)
    }
    return pendingFeedbacks
}
