/*
 * Builds a Volley POST whose body is a multipart form carrying the invoice JSON, and passes the
 * raw response bytes to a PdfResponseListener. Errors go to the VolleyErrorHandler it is given.
 * mListener must be set before the queue delivers a response. parseNetworkResponse runs first and
 * stores the headers, then deliverResponse passes the bytes on.
 */
package app.invoice.network

import android.text.TextUtils
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.zoho.AppDelegate
import java.io.IOException
import okhttp3.MultipartBody

class MultipartVolleyRequest(
    url: String,
    private val jsonData: String,
    private val errorListener: VolleyErrorHandler
) : Request<ByteArray>(Method.POST, url, errorListener) {

    private val bodyBuilder = MultipartBody.Builder()
    lateinit var mListener: PdfResponseListener
    lateinit var responseHeaders: Map<String, String>

    init {
        bodyBuilder.setType(MultipartBody.FORM)
        setShouldCache(false)
    }

    override fun getPriority() = Priority.HIGH

    override fun getHeaders() = mapOf(
        "X-ZB-SOURCE" to "zbandroid",
        "User-Agent" to AppDelegate.getInstance().userAgent.toString()
    )

    override fun deliverResponse(response: ByteArray) {
        mListener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        responseHeaders = response.headers.orEmpty()
        // A null cache entry means nothing is kept for reuse, which matches setShouldCache(false).
        return Response.success(response.data, null)
    }

    override fun getErrorListener(): Response.ErrorListener {
        return errorListener
    }

    override fun getBody(): ByteArray {
        val buffer = okio.Buffer()
        if (!TextUtils.isEmpty(jsonData)) {
            bodyBuilder.addFormDataPart("JSONString", jsonData)
        }
        val requestBody = bodyBuilder.build()
        try {
            requestBody.writeTo(buffer)
        } catch (e: IOException) {
            AppDelegate.getInstance()
        }
        return buffer.readByteArray()
    }

    /**
     * The builder picks its boundary once, so this content type's boundary matches the one getBody
     * writes.
     */
    override fun getBodyContentType(): String {
        val requestBody = bodyBuilder.build()
        return requestBody.contentType().toString()
    }
}
