package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

/**
 * The only update here that sends no query parameters at all.
 */
suspend fun UpdateTermsAndNotesPrefSuspendLambda(holder: RemoteDataSourceHolder, jsonString: String) =
    holder.remoteDataSource
        .updateTermsAndNotesPref(MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("JSONString", jsonString)
        .build()
        .let { body ->
            // The form is written out in full and sent as a fixed-length body
            val buffer = Buffer()
            body.writeTo(buffer)
            // The content type keeps the form's own multipart boundary.
            RequestBody.create(body.contentType(), buffer.readByteArray(buffer.size))
        })
