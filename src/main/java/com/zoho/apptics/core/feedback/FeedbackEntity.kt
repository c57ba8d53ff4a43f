/*
 * Plain holders for a stored feedback and its attachments, which the two DAOs read and fill. The
 * status types and the interface hand a feedback to the feedback module for sending. rowId stays 0
 * until a DAO insert writes the generated id back.
 */
package com.zoho.apptics.core.feedback

/**
 * A feedback waiting to be sent (table FeedbackEntity): the device and user it was given under,
 * its feedinfo JSON and the guest id, and, once the server took it, the server's feedback id.
 */
class FeedbackEntity(var deviceRowId: Int, var userRowId: Int) {
    var rowId: Int = 0
    /**
     * Starts at -1 and is replaced by the server's id.
     */
    var feedbackId: Long = -1
    var feedInfoJson: String = "{}"
    var guestMam: String = ""
    var syncFailedCounter: Int = 0

    /** The user's id on the server (the first user id of the feedback's feedinfo). */
    var zuid: String? = null

    /**
     * id, feedInfoMap, guestMamId and failCounter are read-only aliases of stored columns;
     * feedInfoMap is the raw JSON string.
     */
    val id: Int get() = rowId
    val feedInfoMap: String get() = feedInfoJson
    val guestMamId: String get() = guestMam
    val failCounter: Int get() = syncFailedCounter

    /**
     * Leaves out the JSON and the guest id.
     */
    override fun toString() = "FeedbackEntity(rowId=$rowId, deviceRowId=$deviceRowId, userRowId=$userRowId)"
}

/**
 * A file sent with a feedback (table AttachmentEntity): an image (fileUri holds a URI), a log or
 * a diagnostics file (plain paths).
 */
class AttachmentEntity(var feedbackRowId: Int) {
    var rowId: Int = 0
    var fileUri: String = ""
    var isLogFile: Boolean = false
    var isDiagnosticsFile: Boolean = false
    var isImageFile: Boolean = false
    var syncFailedCounter: Int = 0

    /**
     * A read-write alias of syncFailedCounter, the only field updateAttachment saves.
     */
    var retryCount: Int
        get() = syncFailedCounter
        set(value) { syncFailedCounter = value }
    val failCounter: Int get() = syncFailedCounter
}

/** How a feedback send ended: sent, or to be tried again. */
enum class FeedbackServiceStatus { SUCCESS, RETRY }

/**
 * A feedback send's outcome as the feedback module reports it; [code] 0 is a failed attachment
 * upload.
 */
abstract class FeedbackSyncStatus protected constructor(val code: Int)

/**
 * What the feedback module offers: sending a feedback with its attachments.
 */
internal interface IZAFeedbackManager {
    suspend fun sendFeedback(feedback: FeedbackEntity, attachments: List<AttachmentEntity>): FeedbackServiceStatus
}
