package network

import app.invoice.model.NetworkInvoiceSettings
import com.google.gson.annotations.SerializedName

/**
 * The answer to saving an invoice or its number settings: the invoice as stored (of type T), the
 * invoice settings when the server sends them, and the server's message.
 */
data class NetworkResponse<T>(
    @SerializedName("invoice") val invoice: T? = null,
    @SerializedName("invoice_settings") val invoiceSettings: NetworkInvoiceSettings? = null,
    @SerializedName("message") val message: String? = null
)
