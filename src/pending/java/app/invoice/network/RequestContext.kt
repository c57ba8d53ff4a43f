package app.invoice.network

import android.content.Context
import com.android.volley.RequestQueue
import com.zoho.AppDelegate
import ui.invoice.preview.InvoicePreviewController

class RequestContext(val context: Context) {

    lateinit var mNetworkCallback: InvoicePreviewController
    val requestQueue: RequestQueue =
        AppDelegate.getInstance().mRequestQueue
    /**
     * Milliseconds: 60000 * 3 = 180,000, three minutes.
     */
    val timeoutMs = 60000 * 3
}
