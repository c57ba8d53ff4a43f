/*
 * Uploads one locally stored feedback and its attachments as a coroutine WorkManager job, keyed by
 * a row id from the input data. doWork loads the row from the shared AppticsDB, creates the
 * feedback on the server if it has no server id yet, stores that id, then hands off to
 * syncAttachments. Progress is written back after each step, so a retried run resumes from the
 * saved server id and the remaining attachment rows. The feedback row is deleted once no
 * attachments remain, or when its retry count reaches three.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.AppticsCoreGraph
import com.zoho.apptics.core.AppticsDB
import feedbackdata.AttachmentUploadRequest
import feedbackdata.CreateFeedbackRequest
import feedbackdata.FeedbackApiService
import feedbackdata.FeedbackRow
import feedbackdata.LogUploadRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URI

class SendFeedbackWorker(context: Context,val workerParams: WorkerParameters): CoroutineWorker(context,workerParams) {

    val appticsDB: AppticsDB = com.zoho.apptics.core.AppticsCoreGraph.appticsDB

    val apiLazy = lazy { AppticsCoreGraph.apiLazy.value as FeedbackApiService }

    override suspend fun doWork(): Result {
        // A missing key or a value that is not an Int both fall back to -1, so the job fails
        // instead of retrying.
        val rowId = workerParams.inputData.keyValueMap["feedbackRowId"] as? Int? ?: -1
        if (rowId == -1) return Result.failure()

        val row = appticsDB.feedbackDao().getFeedbackRow(rowId) ?: return Result.failure()

        // Give up on a feedback after three failed attempts
        if (row.retryCount >= 3){
            appticsDB.feedbackDao().delete(row)
            appticsDB.attachmentDao().deleteByFeedbackId(row.localId)
            return Result.failure()
        }

        // Feedback already created on the server, only attachments are pending
        if (row.serverFeedId != -1L){
            return syncAttachments(row)
        }

        val api = apiLazy.value

        val response = api.requestHandler.execute(row.deviceUid,row.appUid,CreateFeedbackRequest(row,api))


        // optLong returns 0 when "feedid" is absent, so a successful response without an id is
        // handled like a failed request.
        val serverFid = if (response.isSuccess){
            response.responseJson.optLong("feedid")
        }else{
            0L
        }

        if (serverFid == 0L){
            // Only creation failures raise the feedback's own count; upload failures in
            // syncAttachments raise each attachment's count instead.
            row.retryCount = row.retryCount +1
            appticsDB.feedbackDao().update(row)
            return Result.retry()
        }else{
            // Saving the id before uploading lets a later run skip creation through the
            // serverFeedId check.
            row.serverFeedId = serverFid
            appticsDB.feedbackDao().update(row)

            return syncAttachments(row)
        }


    }

    suspend fun syncAttachments(row : FeedbackRow): Result {
        val attachments = appticsDB.attachmentDao().getAttachments(row.localId)

        if (attachments.isEmpty()){
            appticsDB.feedbackDao().delete(row)
            return Result.success()
        }


        attachments.forEach {
            val api = apiLazy.value
            val response = if (it.isImage){
                // Image paths are parsed as URI strings, while log paths below are opened as plain
                // file paths.
                val file = File(URI(it.filePath))
                val requestBody : RequestBody = api.createRequestBody(file,"image/*")
                val imagePart = MultipartBody.Part.createFormData("attachment",file.name,requestBody)

                api.requestHandler.execute(row.deviceUid,row.appUid,AttachmentUploadRequest(row,imagePart))

            }else{
                val requestBody : RequestBody = if (it.isLogFile){
                    api.createRequestBody(File(it.filePath),"text/*")
                }else{
                    api.createRequestBody(File(it.filePath),"text/*")
                }

                // An attachment that is neither an image nor a log file is sent as the dyninfo
                // part.
                val imagePart = if (it.isLogFile){
                    MultipartBody.Part.createFormData("logfile_compressed","logfile.txt",requestBody)
                }else{
                    MultipartBody.Part.createFormData("dyninfo_compressed","dyninfo.txt",requestBody)
                }

                api.requestHandler.execute(row.deviceUid,row.appUid,LogUploadRequest(row,imagePart))
            }

            if (response.isSuccess){
                appticsDB.attachmentDao().delete(it)
            }else{
                it.retryCount ++
                appticsDB.attachmentDao().update(it)
            }
        }

        // Re-reading the table decides the outcome: any attachment that failed in this pass keeps
        // the feedback row and makes the job retry.
        val attachmentsAfterUpdate = appticsDB.attachmentDao().getAttachments(row.localId)

        return if (attachmentsAfterUpdate.isEmpty()){
            appticsDB.feedbackDao().delete(row)
            Result.success()
        }else{
            Result.retry()
        }

    }
}
