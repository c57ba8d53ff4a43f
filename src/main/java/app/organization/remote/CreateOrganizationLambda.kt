/*
 * Wraps the caller's JSON text as the only form part of a multipart body, copies that body into
 * bytes, and posts it with fixed query parameters through the shared remote data source's
 * createOrganization call.
 */
package app.organization.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

class CreateOrganizationLambda(private val dataSource: RemoteDataSourceHolder, private val jSONString: String) {
    suspend operator fun invoke() : SignupResponseDTO {
        val queryMap =
                HashMap<String, String>().apply {
                    put("formatneeded", "true")
                    put("source", "76")
                }
        val requestBody =
                MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("JSONString", jSONString)
                        .build()
        // Copy the multipart content into a byte-array body with the same content type
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        // The reused content type carries the generated boundary, so the header matches the
        // delimiters already written into the copied bytes.
        val body = RequestBody.create(requestBody.contentType(), buffer.readByteArray(buffer.size))
        return dataSource.remoteDataSource.createOrganization(body, queryMap)
    }
}
