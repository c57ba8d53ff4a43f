package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

/**
 * Always sends set_as_default=true, and no formatneeded flag unlike the other updates.
 */
suspend fun UpdateTemplatePrefSuspendLambda(holder: RemoteDataSourceHolder, jsonString: String) =
    holder.remoteDataSource.updateTemplatePref(MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("JSONString", jsonString)
        .build()
        .let { body ->
            // The form is written out in full and sent as a fixed-length body
            val buffer = Buffer()
            body.writeTo(buffer)
            // The content type carries the form's multipart boundary, so the header must come from
            // the same body that was written.
            RequestBody.create(body.contentType(), buffer.readByteArray(buffer.size))
        }, hashMapOf("set_as_default" to "true"))
