/*
 * Packs the caller's JSON text into a one-part multipart form, copies it into a byte-array body,
 * and posts it through the remote data source's trackWebAnalytics call, which takes no query
 * parameters.
 */
package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

class TrackWebAnalyticsLambda(private val dataSource: RemoteDataSourceHolder, private val jsonString: String) {
    suspend operator fun invoke() : GenericSuccessResponse {
        val requestBody =
                MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("JSONString", jsonString)
                        .build()
        // Copy the multipart content into a byte-array body with the same content type
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        // readByteArray(buffer.size) drains the whole buffer, and the reused content type keeps
        // the boundary that appears in those bytes.
        val body = RequestBody.create(requestBody.contentType(), buffer.readByteArray(buffer.size))
        return dataSource.remoteDataSource.trackWebAnalytics(body)
    }
}
