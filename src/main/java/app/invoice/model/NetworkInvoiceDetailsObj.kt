/*
 * Wraps one invoice together with a message and the invoice settings, as Gson reads them from a
 * single JSON object.
 */
package app.invoice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Any of the three keys may be missing, which leaves that property null.
 */
data class NetworkInvoiceDetailsObj(
        @SerializedName("invoice")
        var invoice: NetworkInvoiceDetails? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("invoice_settings")
        var invoiceSettings: NetworkInvoiceSettings? = null
) : Serializable
