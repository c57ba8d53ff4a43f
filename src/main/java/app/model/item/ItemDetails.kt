/*
 * Holds one line item's catalogue data together with its tax state and selection flags in one
 * Serializable value. Rates, quantities and percentages stay as strings, with itemQuantity
 * starting at "0.0", while amount is a BigDecimal; the var fields can be changed after
 * construction.
 */
package app.model.item

import invoice.tax.Tax
import java.io.Serializable
import java.math.BigDecimal

/**
 * As a data class, its var fields also feed equals and hashCode, so changing taxID or isSelected
 * changes both.
 */
data class ItemDetails(
    val itemId: String = "",
    val itemName: String? = null,
    val itemDescription: String? = null,
    val rate: String? = null,
    val salesRateFormatted: String? = null,
    val hsn: String? = null,
    val itemTaxPreferences: ArrayList<Tax>? = null,
    val isTaxable: Boolean = true,
    var isCustomerTaxable: Boolean = false,
    var isCustomerSelected: Boolean = false,
    var isNonTaxableLineItem: Boolean = false,
    val taxExemptionCode: String? = null,
    var taxID: String? = null,
    val previousTaxId: String? = null,
    var amount: BigDecimal? = null,
    val taxName: String? = null,
    val taxPercentage: String? = null,
    val itemQuantity: String = "0.0",
    val iGst: String? = null,
    val gst: String? = null,
    val tax: String? = null,
    var itemPos: Int? = null,
    var taxType: String? = null,
    val deleteItem: Boolean = false,
    var isSelected: Boolean = false,
    var isHSNMandated: Boolean = false,
    var transactionDate: String? = null

) : Serializable
