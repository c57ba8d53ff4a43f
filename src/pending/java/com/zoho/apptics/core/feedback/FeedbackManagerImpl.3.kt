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
import java.io.File
import java.net.URI

internal class FeedbackManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
) : IZAFeedbackManager {
    companion object {
        internal const val defaultCount = 0
    }

    /**
     * Uploads one attachment using the device and user rows stored on the feedback, not the
     * current ones, so an older feedback is sent under the identity it was recorded with.
     */
    suspend fun sendAttachment(
        feedback: FeedbackEntity,
        attachment: AttachmentEntity,
    ): AppticsResponse {
        // Image attachments are stored as URIs, log and diagnostics files as plain paths.
        return if (attachment.isImageFile) {
            // Image fileUri holds a URI string, so it goes through URI first; File(URI) throws
            // IllegalArgumentException unless it is an absolute hierarchical "file" URI.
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
                // Same request as the text branch; only the multipart part differs.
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
                    // Here fileUri is a plain path, so it is passed to File directly; routing it
                    // through URI would fail.
                    val file = File(attachment.fileUri)
                    // The upload name is fixed, so the stored file's own name is never sent.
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

}
