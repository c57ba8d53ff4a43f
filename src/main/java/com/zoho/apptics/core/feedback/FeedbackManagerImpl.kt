/*
 * Stores user feedback and its attachments in the local database, sends the feedback to the
 * server, then uploads each attachment and removes rows once they are delivered. sendFeedback
 * inserts the feedback, links the attachments to the new row, reads the row back and sends it
 * through authenticateRequest under that row's device and user ids. On success it saves the
 * server's feed id and hands off to syncAttachmentsViaService. Both sync methods run the same
 * loop, sending each attachment through sendAttachment, and differ only in returning a WorkManager
 * Result or a FeedbackServiceStatus.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsRequest
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.platformVersion
import com.zoho.apptics.core.appVersion
import com.zoho.apptics.core.network.authenticateRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI
import androidx.work.ListenableWorker.Result
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.runOnDb
import com.zoho.apptics.core.withDatabase

/**
 * Implements IZAFeedbackManager over the database wrapper, device and user managers, and the auth
 * protocol used to sign each request.
 */
internal class FeedbackManagerImpl(
    internal val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
) : IZAFeedbackManager {
    companion object {
        internal const val defaultCount = 0
        private const val TAG = "AppticsFeedback"
    }

    /**
     * Stores the feedback and its attachments, sends the feedback under the device and user it
     * was given with, then uploads the attachments. A feedback the server didn't take stays stored
     * with its failure counted.
     */
    override suspend fun sendFeedback(feedback: FeedbackEntity, attachments: List<AttachmentEntity>): FeedbackServiceStatus =
        withContext(Dispatchers.IO) {
            // If the insert yields no row id, nothing is stored and the caller gets RETRY before
            // any attachment is written.
            val rowId = appticsDB.withDatabase { insertFeedback(it, feedback) }?.toInt()
                ?: return@withContext FeedbackServiceStatus.RETRY
            // Each attachment gets the new feedback row id before insertion, so they belong to
            // this feedback when it is synced.
            attachments.forEach { it.feedbackRowId = rowId }
            appticsDB.withDatabase { insertAttachments(it, attachments) }
            // The row is read back so the request uses the stored device and user row ids rather
            // than the caller's object.
            val stored = appticsDB.withDatabase { feedbackDao.getFeedbackRow(rowId) }
                ?: return@withContext FeedbackServiceStatus.RETRY
            // authenticateRequest resolves the token and the device and user profiles for these
            // row ids, and FeedbackManagerImplSendFeedback2 builds and sends the request.
            val response = appticsAuthProtocol.authenticateRequest(stored.deviceRowId, stored.userRowId) { network, token, device, user ->
                FeedbackManagerImplSendFeedback2(stored, this@FeedbackManagerImpl)(network, token, device, user)
            }
            // A rejected send leaves the feedback and its attachments stored. Only the failure
            // counter goes up and is saved, and RETRY is returned.
            if (!response.isSuccess) {
                stored.syncFailedCounter++
                appticsDB.withDatabase { feedbackDao.update(stored) }
                return@withContext FeedbackServiceStatus.RETRY
            }
            // A response without "feedid" stores -1 as the feedback id.
            stored.feedbackId = response.dataJson.optLong("feedid", -1)
            appticsDB.withDatabase { feedbackDao.update(stored) }
            // Attachment delivery decides the final status, so the feedback counts as SUCCESS only
            // once all of its attachments are gone.
            syncAttachmentsViaService(stored)
        }

    /**
     * Uploads one attachment as multipart form data under the feedback's device and user, and
     * returns the raw response for the caller to judge.
     */
    suspend fun sendAttachment(
        feedback: FeedbackEntity,
        attachment: AttachmentEntity,
    ): AppticsResponse {
        // Image attachments are stored as URIs, log and diagnostics files as plain paths.
        return if (attachment.isImageFile) {
            // File(URI) accepts only an absolute, hierarchical "file:" URI and throws
            // IllegalArgumentException otherwise.
            val file = File(URI(attachment.fileUri))
            appticsAuthProtocol.authenticateRequest(
                feedback.deviceRowId,
                feedback.userRowId,
            ) { networkService, authToken, deviceProfile, appProfile ->
                val multipart = AppticsRequest.AppticsMultiPartFormData(
                    "attachment",
                    file.getName(),
                    "image/*",
                    file,
                )
                // Each upload carries the bearer token, the device profile ids, the feedback's
                // zuid and the app and platform versions.
                val request = AppticsHttpService.feedbackAttachmentRequest(
                    "Bearer $authToken",
                    deviceProfile.mapId,
                    deviceProfile.apid,
                    feedback.zuid,
                    appVersion(),
                    platformVersion(),
                    multipart,
                    deviceProfile.appVersionId,
                    deviceProfile.deviceId
                )
                networkService.sendRequest(request, false)
            }
        } else {
            appticsAuthProtocol.authenticateRequest(
                feedback.deviceRowId,
                feedback.userRowId,
            ) { networkService, authToken, deviceProfile, appProfile ->
                val multipart = if (attachment.isLogFile) {
                    val file = File(attachment.fileUri)
                    AppticsRequest.AppticsMultiPartFormData(
                        "logfile_compressed",
                        "logfile.txt",
                        "text/*",
                        file
                    )
                } else {
                    val file = File(attachment.fileUri)
                    AppticsRequest.AppticsMultiPartFormData(
                        "dyninfo_compressed",
                        "dyninfo.txt",
                        "text/*",
                        file
                    )
                }
                val request = AppticsHttpService.feedbackAttachmentRequest(
                    "Bearer $authToken",
                    deviceProfile.mapId,
                    deviceProfile.apid,
                    feedback.zuid,
                    appVersion(),
                    platformVersion(),
                    multipart,
                    deviceProfile.appVersionId,
                    deviceProfile.deviceId
                )
                networkService.sendRequest(request, false)
            }
        }
    }

    /**
     * Delivers a feedback's pending attachments and deletes the feedback when none remain.
     * Result.retry() signals that work is still left.
     */
    suspend fun syncAttachments(entity: FeedbackEntity): Result {
        val entities = appticsDB.withDatabase {
            it.attachmentDao().getByFeedbackId(entity.id)
        }
        // An empty list means nothing is left to send, so the feedback is deleted at once. A null
        // list skips the loop and falls through to the re-check below.
        if (entities != null && entities.isEmpty()) {
            appticsDB.withDatabase {
                DebugLogger.debugCheckEnabled()
                it.feedbackDao().delete(entity)
            }
            return Result.success()
        } else {
            entities?.forEach {
                val response = sendAttachment(entity, it)
                if (response.success) {
                    appticsDB.withDatabase { db ->
                        db.attachmentDao().delete(it)
                    }
                } else {
                    // A failed attachment stays stored with one more retry counted, so a later run
                    // sends it again.
                    it.retryCount = it.retryCount + 1
                    appticsDB.withDatabase { db ->
                        DebugLogger.debugCheckEnabled()
                        db.attachmentDao().update(it)
                    }
                }
            }
        }

        // The list is read again because each attachment in the loop may have been deleted or
        // kept.
        val remaining = appticsDB.withDatabase {
            it.attachmentDao().getByFeedbackId(entity.id)
        }

        // A missing or non-empty list means some attachments still need another attempt.
        return if (remaining != null && remaining.isEmpty()) {
            appticsDB.withDatabase { db ->
                DebugLogger.debugCheckEnabled()
                db.feedbackDao().delete(entity)
            }
            Result.success()
        } else {
            Result.retry()
        }
    }


    /**
     * Does the same work as syncAttachments through runOnDb, and reports SUCCESS or RETRY instead
     * of a WorkManager Result.
     */
    suspend fun syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {
        val attachmentList = appticsDB.runOnDb {
            attachmentDao.getByFeedbackId(feedbackEntity.id)
        }
        if (attachmentList != null && attachmentList.isEmpty()) {
            appticsDB.runOnDb {
                feedbackDao.delete(feedbackEntity)
                DebugLogger.log(TAG, "Deleting feedback ${feedbackEntity.id} from db")
            }
            return FeedbackServiceStatus.SUCCESS
        }
        // Attachments upload one at a time, and each one's result is saved before the next is
        // sent.
        attachmentList?.forEach {
            val response = sendAttachment(feedbackEntity, it)
            when {
                response.success -> {
                    appticsDB.runOnDb {
                        attachmentDao.delete(it)
                    }
                }
                else -> {
                    // The attachment stays stored and its retry count is saved for the next
                    // attempt.
                    it.retryCount++
                    appticsDB.runOnDb {
                        this.attachmentDao.update(it)
                    }
                }
            }
        }
        val attachmentListValidityCheckAfterSyncSet = appticsDB.runOnDb {
            attachmentDao.getByFeedbackId(feedbackEntity.id)
        }
        // For example, if two of three attachments upload, one row remains, so the feedback is
        // kept and RETRY is returned.
        return if (attachmentListValidityCheckAfterSyncSet != null && attachmentListValidityCheckAfterSyncSet.isEmpty()) {
            appticsDB.runOnDb {
                DebugLogger.log(TAG, "Deleting feedback ${feedbackEntity.id} from db")
                feedbackDao.delete(feedbackEntity)
            }
            FeedbackServiceStatus.SUCCESS
        } else {
            FeedbackServiceStatus.RETRY
        }
    }
}
