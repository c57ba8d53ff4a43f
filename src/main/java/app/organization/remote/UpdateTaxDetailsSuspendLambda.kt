/*
 * Sends a JSON string as one multipart form field to one of two tax endpoints, chosen by the
 * taxable flag, and returns the resulting NetworkTaxSettingsObj. Both branches share the same
 * query map and buffer the whole form before sending.
 */
package app.organization.remote

import app.model.organization.NetworkTaxSettingsObj
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

suspend fun UpdateTaxDetailsSuspendLambda(
    taxReturnType: String,
    taxable: Boolean,
    holder: RemoteDataSourceHolder,
    jsonString: String,
): NetworkTaxSettingsObj {
    val api = holder.remoteDataSource
    val map = hashMapOf("formatneeded" to "true")
    // A blank type such as "  " is left out of the query rather than sent as an empty value.
    if (taxReturnType.isNotBlank()) {
        map["tax_return_type"] = taxReturnType
    }
    return if (taxable) {
        api.updateTaxDetailsTaxable(MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("JSONString", jsonString)
            .build()
            .let { body ->
                // The form is written out in full and sent as a fixed-length body
                val buffer = Buffer()
                body.writeTo(buffer)
                // The rebuilt body keeps the multipart content type, including its boundary, so
                // the buffered bytes still parse as the same form.
                RequestBody.create(body.contentType(), buffer.readByteArray(buffer.size))
            }, map)
    } else {
        api.updateTaxDetailsNonTaxable(MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("JSONString", jsonString)
            .build()
            .let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                RequestBody.create(body.contentType(), buffer.readByteArray(buffer.size))
            }, map)
    }
}
