/*
 * Builds and sends an invoice save request as a suspending call. Every request carries
 * formatneeded=true, plus ignore_auto_number_generation when asked. A non-blank attachmentId
 * selects updateInvoice with that id. Otherwise createInvoice is used, flagged is_invoicelite and,
 * for quick create, is_quick_create. Both paths send jsonString as the single JSONString form
 * field.
 */
package invoicecreation

import com.zoho.AppDelegate
import network.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

internal class CreateOrEditInvoiceContinuation(
    private val ignoreAutoNumber: Boolean,
    private val jsonString: String,
    private val attachmentId: String?,
    private val isQuickCreate: Boolean,
    private val repository: InvoiceCreationRemoteHolder
) : suspend () -> NetworkResponse<*> {

    override suspend fun invoke(): NetworkResponse<*> {
        val remoteDataSource = repository.remoteDataSource
        val map = HashMap<String, String>()
        map["formatneeded"] = "true"
        if (ignoreAutoNumber) {
            map["ignore_auto_number_generation"] = "true"
        }
        AppDelegate.getInstance()
        if (!attachmentId.isNullOrBlank()) {
            // Sends the JSON as a multipart form body
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("JSONString", jsonString)
                .build()
            // The multipart body is written into an okio Buffer and rebuilt as a byte-array
            // RequestBody with the same content type, which carries the form boundary.
            val buffer = Buffer()
            body.writeTo(buffer)
            val requestBody = RequestBody.create(body.contentType(), buffer.readByteArray())
            return remoteDataSource.updateInvoice(attachmentId, requestBody, map) as NetworkResponse<*>
        }
        // Reached only when attachmentId is null or blank, so these flags are never sent with an
        // update.
        map["is_invoicelite"] = "true"
        if (isQuickCreate) {
            map["is_quick_create"] = "true"
        }
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("JSONString", jsonString)
            .build()
        val buffer = Buffer()
        body.writeTo(buffer)
        val requestBody = RequestBody.create(body.contentType(), buffer.readByteArray())
        return remoteDataSource.createInvoice(requestBody, map) as NetworkResponse<*>
    }
}
