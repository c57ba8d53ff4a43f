package app.invoice.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.zoho.AppDelegate
import kotlin.jvm.internal.Ref
import ui.invoice.preview.InvoicePreviewController

class RequestContext(val context: Context) {

    lateinit var mNetworkCallback: InvoicePreviewController
    val requestQueue: RequestQueue =
        AppDelegate.getInstance().requestQueue
    /**
     * Milliseconds: 60000 * 3 = 180,000, three minutes.
     */
    val timeoutMs = 60000 * 3

    /**
     * Posts the invoice JSON to the PDF service. PdfResponseListener saves the PDF under fileName
     * and VolleyErrorHandler shows a failure, both through mNetworkCallback. The request is not
     * retried, since one PDF may take the whole timeout.
     */
    fun sendPdfGenerationRequest(url: String, jsonData: String, fileName: String) {
        val requestInfo = Ref.IntRef()
        val request = MultipartVolleyRequest(url, jsonData, VolleyErrorHandler(requestInfo, this))
        request.mListener = PdfResponseListener(this, requestInfo, fileName)
        request.retryPolicy = DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(request)
    }
}
