/*
 * Serializable snapshot of an item sheet row, which reads the row's text fields as numbers once,
 * when it is built.
 */
package model

import app.company.details.ItemDetailsScreenData
import app.tax.ArabTax
import app.tax.IndianGstTax
import java.io.Serializable
import java.math.BigDecimal

/**
 * The item sheet's draft as the main activity keeps it in its saved state: the price and quantity
 * as numbers, GST as the rate of one half (CGST or SGST) unless taxType is 1, and the cess as amount.
 */
class ItemsState(details: ItemDetailsScreenData) : Serializable {
    val itemName: String? = details.itemName
    val itemPrice: BigDecimal = details.itemPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    /**
     * An empty or unreadable quantity counts as 1 here, unlike InvoiceItem's row constructor,
     * which uses 0.
     */
    val quantity: BigDecimal = details.itemQuantity.value?.toBigDecimalOrNull() ?: BigDecimal.ONE
    val indianGst: IndianGst = IndianGst(details.indianGSTTax)
    val arabTax: Vat = Vat(details.arabTax)

    class IndianGst(tax: IndianGstTax) : Serializable {
        val taxType: Int = tax.taxType
        // Example: gst "12" gives 6 for any taxType except 1, and 12 for taxType 1; unreadable
        // text gives null.
        val rate: BigDecimal? = tax.gst?.toBigDecimalOrNull()?.let { if (taxType == 1) it else it.divide(BigDecimal(2)) }
        val amount: BigDecimal? = tax.igst?.toBigDecimalOrNull()
        val code: String? = tax.hsn
        val label: String = tax.hsnLabel
    }

    class Vat(tax: ArabTax) : Serializable {
        /**
         * Null when the row's VAT text is missing or not a number.
         */
        val rate: BigDecimal? = tax.tax?.toBigDecimalOrNull()
    }
}
