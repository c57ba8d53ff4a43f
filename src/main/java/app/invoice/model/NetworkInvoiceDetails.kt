/*
 * Describes an invoice as Gson reads it from a JSON object, with one Kotlin property for each key
 * named in its SerializedName annotation. Every parameter has a default, so Kotlin also generates
 * a no-argument constructor. Keys missing from the JSON then keep their defaults: null for most
 * fields, false for the flags and an empty string for invoice_id. Amounts, dates and percentages
 * all stay as strings and are not parsed here.
 */
package app.invoice.model

import app.model.NetworkItemDetails
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several property names differ from their JSON keys: customer_name fills contact_name,
 * currency_symbol fills currencySymbol, notes fills customerNotes and terms fills
 * termsAndConditions, so a property can be renamed freely but changing an annotation changes what
 * is read. The discount fields, the three tax flags, notes, terms and payments are val and change
 * only through the data-class copy, while the rest are var and can be edited after parsing. Java
 * serialization also writes line_items and payments, so it succeeds only if NetworkItemDetails and
 * Payment are serializable too.
 */
data class NetworkInvoiceDetails(
        @SerializedName("invoice_id")
        var invoice_id: String = "",
        @SerializedName("customer_id")
        var customer_id: String? = null,
        @SerializedName("invoice_number")
        var invoice_number: String? = null,
        @SerializedName("customer_name")
        var contact_name: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("date_formatted")
        var date_formatted: String? = null,
        @SerializedName("due_date")
        var due_date: String? = null,
        @SerializedName("gst_treatment")
        var gst_treatment: String? = null,
        @SerializedName("gst_treatment_formatted")
        var gst_treatment_formatted: String? = null,
        @SerializedName("place_of_supply")
        var place_of_supply: String? = null,
        @SerializedName("place_of_supply_formatted")
        var place_of_supply_formatted: String? = null,
        @SerializedName("due_date_formatted")
        var due_date_formatted: String? = null,
        @SerializedName("currency_symbol")
        var currencySymbol: String? = null,
        @SerializedName("line_items")
        var line_items: ArrayList<NetworkItemDetails>? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("status_formatted")
        var status_formatted: String? = null,
        @SerializedName("discount")
        val discount: String?=null,
        @SerializedName("discount_type")
        val discount_type: String?=null,
        @SerializedName("is_discount_before_tax")
        val is_discount_before_tax: Boolean = false,
        @SerializedName("is_discount_tax_inclusive")
        val is_discount_tax_inclusive: Boolean = false,
        @SerializedName("is_inclusive_tax")
        val is_inclusive_tax: Boolean = false,
        @SerializedName("tax_rounding")
        var tax_rounding: String? = null,
        @SerializedName("balance")
        var balance: String? = null,
        @SerializedName("balance_formatted")
        var balance_formatted: String? = null,
        @SerializedName("total")
        var total: String? = null,
        @SerializedName("total_formatted")
        var total_formatted: String? = null,
        @SerializedName("color_code")
        var color_code: String? = null,
        @SerializedName("notes")
        val customerNotes: String? = null,
        @SerializedName("terms")
        val termsAndConditions: String? = null,
        @SerializedName("payments")
        val payments: ArrayList<Payment>? = null,
        //taxes
        @SerializedName("tax_id")
        var tax_id: String? = null,
        @SerializedName("tax_name")
        var tax_name: String? = null,
        @SerializedName("tax_percentage")
        var tax_percentage: String? = null,
        @SerializedName("is_taxable")
        var is_taxable: Boolean = false,
        @SerializedName("tax_exemption_code")
        var tax_exemption_code: String? = null,
        @SerializedName("tax_authority_name")
        var tax_authority_name: String? = null,

        @SerializedName("created_time")
        var created_time: String? = null
) : Serializable
