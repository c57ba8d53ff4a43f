/*
 * Sends a tax group definition to the API's createTaxGroup call as a multipart form field holding
 * the JSON string. It returns a TaxGroupResponse.
 */
package app.items.remote

import app.data.local.LocalDataSource
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

suspend fun createTaxGroup(dataSource: LocalDataSource,jsonString: String): app.network.tax.TaxGroupResponse {

    val map = HashMap<String, String>()
    map["formatneeded"] = "true"

    val requestBody: RequestBody =
        MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString",
            jsonString).build()
    // Copy the multipart content into a byte-backed body with the same content type
    val buffer = Buffer()
    requestBody.writeTo(buffer)
    // The copied content type keeps the multipart boundary, so the buffered bytes still parse as
    // the same form.
    val body = RequestBody.create(requestBody.contentType(), buffer.readByteArray(buffer.size))

    return dataSource.apiService.createTaxGroup(body, map)
}
