/*
 * Records a customer payment by wrapping a JSON string in a single-part multipart form and sending
 * the form's raw bytes to createCustomerPayment.
 */
package app.invoice.details3

import app.customer.remote.BodyBuffer
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun recordPaymentCoroutine(dataSource: AttachmentDownloader, jsonString: String) = run {
    val multipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("JSONString", jsonString)
        .build()
    val buffer = BodyBuffer.toBuffer(multipartBody)
    buffer.let {
        // Reusing the multipart content type keeps the boundary in the header matching the one
        // written into the buffered bytes.
        val requestBody: RequestBody =
            RequestBody.create(multipartBody.contentType(), it.readByteArray(it.size))
        dataSource.remoteDataSource.createCustomerPayment(requestBody)
    }
}
