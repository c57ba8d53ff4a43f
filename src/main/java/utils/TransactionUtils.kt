package utils

import app.company.details.ItemDetailsScreenData

/**
 * Whether the text holds an angle bracket, the mark-up characters that the guest invoice's text
 * fields refuse before the invoice is sent to the PDF service. Null text holds none.
 */
fun isSpecialCharacterFound(text: String?): Boolean = text != null && text.any { it == '<' || it == '>' }

/**
 * Whether any row carries an item tax that is not zero: a GST or cess rate (India) or a VAT rate
 * (Saudi Arabia, UAE). The main screen shows the tax summary only then.
 */
fun hasItemTax(items: List<ItemDetailsScreenData>): Boolean = items.any { row ->
    listOf(row.indianGSTTax.gst, row.indianGSTTax.igst, row.arabTax.tax).any { (it?.toBigDecimalOrNull()?.signum() ?: 0) != 0 }
}
