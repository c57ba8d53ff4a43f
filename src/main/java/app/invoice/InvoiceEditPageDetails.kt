/*
 * Carries the state of an invoice edit page as one serializable value, plus a small class
 * describing how the invoice number is formed. Every property of the page class has a default, so
 * an instance can be built empty and filled in by name or through copy. TransactionNumberDetails
 * is a plain class that writes its own equality, hashing and text form over its four fields.
 */
package app.invoice

import app.customer.CustomerDetails
import app.model.item.ItemDetails
import java.io.Serializable
import java.math.BigDecimal


/**
 * With no arguments, discounts are treated as a percentage applied before tax, the exchange rate
 * is zero and the item list is empty. Java serialization succeeds only if the nested customer,
 * item and tax objects are serializable too.
 */
data class InvoiceEditPageDetails(
    val customerDetails: CustomerDetails? = null,
    val taxTreatment : String? = null,
    val gst_no: String? = null,
    val exchange_rate : BigDecimal = BigDecimal.ZERO,
    val taxTreatmentFormatted: String? = null,
    val placeOfSupplyId : String? = null,
    val placeOfSupply : String? = null,
    val salesTaxType: String? = null,
    val isInclusiveTax: Boolean = false,
    val transactionNumberDetails: TransactionNumberDetails? = null,
    val transactionDate: String? = null,
    val currencySymbol: String? = null,
    val dueDate: String? = null,
    val itemList: ArrayList<ItemDetails?> = ArrayList(),
    val discount: String? = null,
    val isPercentDiscount: Boolean = true,
    val discountType: String? = null,
    val isDiscountBeforeTax: Boolean = true,
    val taxRounding: String? = null,
    val taxMap: MutableMap<Double, TaxDetailsObj>? = null,
    val markInvoiceAsPaid: Boolean = false,
    val customerNotes: String? = null,
    val termsAndConditions: String? = null,
    val editReason: String? = null,
    val termsDefault: Boolean = false,
    val notesDefault: Boolean = false,
    val taxId: String? = null,
    val taxName : String? = null,
    val taxPercentage : String? = null,
    val isTaxable: Boolean = false,
    val taxExemptionCode: String? = null,
    val taxAuthorityName: String? = null
): Serializable

class TransactionNumberDetails(
    val invoiceNumber: String?,
    val prefix: String?,
    val nextNumber: String?,
    val autoGenerate: Boolean ): Serializable{


    /**
     * Two instances are equal when all four fields match, with nulls counting as equal to each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionNumberDetails) return false
        if (invoiceNumber != other.invoiceNumber) return false
        if (autoGenerate != other.autoGenerate) return false
        if (prefix != other.prefix) return false
        if (nextNumber != other.nextNumber) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, so equal instances get equal hashes. With
     * every field null and autoGenerate false, the steps give 1237, then 38347, then 1188757.
     */
    override fun hashCode(): Int {
        var result = invoiceNumber.hashCode()
        result = 31 * result + autoGenerate.hashCode()
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (nextNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionNumberDetails(invoiceNumber=$invoiceNumber, autoGenerate=$autoGenerate, prefix=$prefix, nextNumber=$nextNumber)"
    }
}
