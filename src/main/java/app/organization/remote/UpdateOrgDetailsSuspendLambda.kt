package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

/**
 * Sent with formatneeded=true on every call; orgId goes to the API separately from the form.
 */
suspend fun UpdateOrgDetailsSuspendLambda(
    holder: RemoteDataSourceHolder,
    orgId: String,
    jsonString: String,
) = holder.remoteDataSource.updateOrgDetails(orgId, MultipartBody.Builder()
    .setType(MultipartBody.FORM)
    .addFormDataPart("JSONString", jsonString)
    .build()
    .let { body ->
        // The form is written out in full and sent as a fixed-length body
        val buffer = Buffer()
        body.writeTo(buffer)
        // Reusing the form's content type keeps the multipart boundary in the header matching the
        // boundary in the bytes.
        RequestBody.create(body.contentType(), buffer.readByteArray(buffer.size))
    }, hashMapOf("formatneeded" to "true"))
