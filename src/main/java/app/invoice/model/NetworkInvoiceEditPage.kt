/*
 * Gathers in one JSON object an invoice, its contact, the tax, tax exemption and tax group lists,
 * and the invoice settings, each filled by Gson under its annotated key.
 */
package app.invoice.model

import app.network.model.NetworkCustomerDetails
import app.network.tax.NetworkTax
import app.network.tax.NetworkTaxExemption
import app.tax.NetworkTaxGroupDetails
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other invoice models, this class is not Serializable. A missing list key leaves its
 * property null rather than an empty list.
 */
data class NetworkInvoiceEditPage(
        @SerializedName("invoice")
        val invoice: NetworkInvoiceDetails? = null,
        @SerializedName("contact")
        val contact: NetworkCustomerDetails?=null,
        @SerializedName("taxes")
        var taxes: ArrayList<NetworkTax>?=null,
        @SerializedName("tax_exemptions")
        var taxExemptions: ArrayList<NetworkTaxExemption>?=null,
        @SerializedName("tax_groups_details")
        var taxGroupDetails: ArrayList<NetworkTaxGroupDetails>?=null,
        @SerializedName("invoice_settings")
        var invoice_settings: NetworkInvoiceSettings? = null
)
