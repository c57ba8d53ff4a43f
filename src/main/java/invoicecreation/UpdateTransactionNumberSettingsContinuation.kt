/*
 * Suspending call that sends jsonString to updateTransactionNumberSettings as the single
 * JSONString field of a multipart form, with formatneeded=true as its only parameter.
 */
package invoicecreation

import com.zoho.AppDelegate
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

internal class UpdateTransactionNumberSettingsContinuation(
    private val jsonString: String,
    private val repository: InvoiceCreationRemoteHolder
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        map["formatneeded"] = "true"
        AppDelegate.getInstance()
        val remoteDataSource = repository.remoteDataSource
        // Sends the JSON as a multipart form body
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("JSONString", jsonString)
            .build()
        // Serializing through an okio Buffer turns the form into a byte-array RequestBody.
        // body.contentType() keeps the multipart type and its boundary, so the bytes still parse.
        val buffer = Buffer()
        body.writeTo(buffer)
        val requestBody = RequestBody.create(body.contentType(), buffer.readByteArray())
        return remoteDataSource.updateTransactionNumberSettings(requestBody, map)
    }
}
