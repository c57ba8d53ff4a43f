/*
 * Holds invoice settings as Gson reads them: numbering, tax and discount defaults, and default
 * notes and terms.
 */
package app.invoice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The key next_number fills invoice_next_number, prefix_string fills invoice_number_prefix_string,
 * and notes and terms fill customerNotes and termsAndConditions. The rounding key here is
 * tax_rounding_type, not the tax_rounding key used on an invoice, and tax_rounding_type is the
 * only var property. Flags whose key is missing default to false.
 */
data class NetworkInvoiceSettings(
        @SerializedName("auto_generate")
        val auto_generate:Boolean=false,
        @SerializedName("next_number")
        val invoice_next_number:String?=null,
        @SerializedName("prefix_string")
        val invoice_number_prefix_string:String?=null,
        @SerializedName("sales_tax_type")
        val sales_tax_type:String?=null,
        @SerializedName("is_inclusive_tax")
        val is_inclusive_tax:Boolean = false,
        @SerializedName("discount_type")
        val discount_type:String?=null,
        @SerializedName("is_discount_before_tax")
        val is_discount_before_tax: Boolean = false,
        @SerializedName("is_discount_tax_inclusive")
        val is_discount_tax_inclusive:Boolean = false,
        @SerializedName("tax_rounding_type")
        var tax_rounding_type:String?=null,
        @SerializedName("notes")
        val customerNotes:String?=null,
        @SerializedName("terms")
        val termsAndConditions:String?=null
) : Serializable
