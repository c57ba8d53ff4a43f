/*
 * Serializable line model of the guest invoice, built blank or from an item sheet row.
 */
package model

import app.company.details.ItemDetailsScreenData
import java.io.Serializable
import java.math.BigDecimal
import taxes.IgstTax
import taxes.TaxDetails

/**
 * One line of the guest invoice; InvoiceSummary.items holds them in the order of the screen's
 * rows. The line amount is quantity × rate, before tax.
 */
class InvoiceItem() : Serializable {
    var itemName: String? = null
    /**
     * A blank item starts at quantity 1, while the row constructor falls back to 0 for a missing
     * or unreadable quantity.
     */
    var quantity: BigDecimal = BigDecimal.ONE
    var rate: BigDecimal = BigDecimal.ZERO
    var taxDetails: TaxDetails? = null
    var igstTax: IgstTax? = null

    /**
     * Builds the item back from a screen row, the reverse of TransactionViewModel.refreshItems:
     * the row shows the whole GST rate, which is split into halves unless taxType is 1.
     */
    constructor(row: ItemDetailsScreenData) : this() {
        itemName = row.itemName
        rate = row.itemPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        quantity = row.itemQuantity.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val gstTax = row.indianGSTTax
        // Tax details are built only when the row has a gst, igst or hsn value; otherwise
        // taxDetails stays null.
        if (gstTax.gst != null || gstTax.igst != null || gstTax.hsn != null) {
            val gst = gstTax.gst?.toBigDecimalOrNull()
            taxDetails = TaxDetails().apply {
                // Example: gst "18" with taxType 0 gives cgst 9 and sgst 9; with taxType 1 it
                // gives cgst 18 and no sgst. Halving always terminates, so divide needs no
                // rounding mode.
                cgst = if (gstTax.taxType == 1) gst else gst?.divide(BigDecimal(2))
                sgst = if (gstTax.taxType == 1) null else cgst
                igst = gstTax.igst?.toBigDecimalOrNull()
                hsn = gstTax.hsn
                hsnLabel = gstTax.hsnLabel
                taxType = gstTax.taxType
            }
        }
        // The VAT rate is kept in IgstTax's amount; a missing or unreadable rate leaves igstTax
        // null.
        igstTax = row.arabTax.tax?.toBigDecimalOrNull()?.let { vatRate -> IgstTax().apply { amount = vatRate } }
    }
}
