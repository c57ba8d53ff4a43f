/*
 * Tests AmountCalculator, a singleton whose calculate call fills shared results that the
 * assertions then read: the tax map, subtotal, discount, total and VAT breakdown. Each test builds
 * items from price, quantity and tax strings, then passes an edition number and a discount text.
 * Edition 1 charges Indian GST, 2 charges VAT per rate, and 0 applies only the discount. Each call
 * replaces the previous results, as the last test shows by calculating twice.
 */
package app.invoice.support

import androidx.compose.runtime.mutableStateOf
import app.company.details.ItemDetailsScreenData
import app.tax.ArabTax
import app.tax.IndianGstTax
import java.math.BigDecimal
import model.InvoiceItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AmountCalculatorTest {

    private fun item(price: String, quantity: String, gst: IndianGstTax = IndianGstTax(), vat: String? = null) =
        InvoiceItem(ItemDetailsScreenData(itemName = "item", itemPrice = price, itemQuantity = mutableStateOf(quantity), indianGSTTax = gst, arabTax = ArabTax(vat)))

    /**
     * Strips the scale so that "18.00" and "18" compare equal as text. toPlainString prints "10"
     * where the stripped value would otherwise show as 1E+1.
     */
    private fun plain(value: BigDecimal) = value.stripTrailingZeros().toPlainString()

    /**
     * Reads the tax map left by the latest calculate call as plain-text amounts, keyed by label.
     */
    private fun taxes() = AmountCalculator.taxAmounts!!.mapValues { plain(it.value) }

    @Test
    fun indiaSplitsGstWithinAStateAndChargesIgstAndCessAcrossStates() {
        AmountCalculator.calculate(
            listOf(
                item("100", "2", IndianGstTax(gst = "18", taxType = 0)),
                item("40", "1", IndianGstTax(gst = "5", taxType = 2)),
                item("50", "1", IndianGstTax(gst = "12", igst = "1", taxType = 1)),
                item("10", "1")
            ), 1, "10"
        )
        // Type 0: 200 at 18% gives 36, split into SGST 18 and CGST 18. Type 2: 40 at 5% gives 2,
        // split into CGST 1 and UTGST 1. Type 1: 50 at 12% gives IGST 6, and 1% cess gives 0.5.
        // The untaxed 10 adds no entry.
        assertEquals(
            mapOf("SGST (9%)" to "18", "CGST (9%)" to "18", "CGST (2.5%)" to "1", "UTGST (2.5%)" to "1", "IGST (12%)" to "6", "CESS (1%)" to "0.5"),
            taxes()
        )
        assertEquals("300", plain(AmountCalculator.subTotal))
        assertEquals("0", plain(AmountCalculator.getDiscountAmount()))
        // 300 subtotal plus 44.5 tax is 344.5. The discount text "10" takes nothing off in this
        // edition.
        assertEquals("344.5", plain(AmountCalculator.totalAmount))
    }

    @Test
    fun vatIsSummedPerRateWithItsTaxableAmount() {
        AmountCalculator.calculate(
            listOf(item("100", "1", vat = "15"), item("200", "1", vat = "15"), item("50", "2", vat = "5"), item("30", "1", vat = "0")),
            2, null
        )
        // 100 and 200 at 15% give 45. 50 × 2 at 5% gives 5. The 0% row gets no entry.
        assertEquals(mapOf("VAT (15%)" to "45", "VAT (5%)" to "5"), taxes())
        // Rates are kept in the order they first appear.
        assertEquals(listOf("15", "5"), AmountCalculator.vatBreakdown.keys.toList())
        assertEquals("300", plain(AmountCalculator.vatBreakdown["15"]!!.taxableAmount))
        assertEquals("5", plain(AmountCalculator.vatBreakdown["5"]!!.taxAmount))
        assertEquals("50", plain(AmountCalculator.vatAmount))
        // Subtotal 100 + 200 + 100 + 30 = 430, plus 50 VAT, gives 480.
        assertEquals("480", plain(AmountCalculator.totalAmount))
    }

    @Test
    fun theGlobalEditionTaxesOnlyTheSubtotal() {
        val items = listOf(item("100", "2", IndianGstTax(gst = "18"), vat = "5"))
        AmountCalculator.calculate(items, 0, "12.5")
        assertEquals(emptyMap<String, String>(), taxes())
        // 12.5% of the 200 subtotal is 25, so the total is 225. The item's GST and VAT rates are
        // ignored here, which leaves the tax map empty.
        assertEquals("25", plain(AmountCalculator.getDiscountAmount()))
        assertEquals("225", plain(AmountCalculator.totalAmount))
        AmountCalculator.calculate(items, 0, "abc")
        // A discount text that does not parse takes nothing off, leaving the subtotal of 200.
        assertEquals("200", plain(AmountCalculator.totalAmount))
    }
}
