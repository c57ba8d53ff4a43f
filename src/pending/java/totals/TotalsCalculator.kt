package totals

import app.tax.TaxRateInfo
import java.math.BigDecimal
import model.InvoiceItem

/**
 * The guest invoice's totals. calculate works them out from the line items whenever the items or
 * the global tax change, and they stand until the next call; TransactionViewModel copies them into
 * the invoice when it is saved. Each line's amount is quantity × rate, and by edition:
 * - 0 (global): no item taxes; the global tax rate applies to the subtotal.
 * - 1 (India): each item's GST, whole as IGST when taxType is 1, else in two halves (SGST, or
 *   UTGST when taxType is 2, and CGST), plus its cess; taxBreakdown sums them by name and rate.
 * - 2 and 3 (Saudi Arabia, UAE): each item's VAT; taxBreakdown sums it by rate, and vatBreakdown
 *   sums the taxable amount and the VAT per rate.
 * The total is the subtotal plus every tax.
 */
object TotalsCalculator {
    private val HUNDRED = BigDecimal(100)

    var subtotal: BigDecimal = BigDecimal.ZERO
        private set

    private var globalTax: BigDecimal? = null

    /**
     * Tax amounts by name and rate, for example "CGST (9%)". Each calculate makes a new map, so a
     * saved invoice keeps the one it was given.
     */
    var taxBreakdown = LinkedHashMap<String, BigDecimal>()
        private set

    /**
     * Taxable amount and VAT by rate, for example "5" (editions 2 and 3).
     */
    var vatBreakdown = LinkedHashMap<String, TaxRateInfo>()
        private set

    var vatAmount: BigDecimal = BigDecimal.ZERO
        private set

    var totalAmount: BigDecimal = BigDecimal.ZERO
        private set

    /**
     * The global tax on the subtotal (edition 0); zero without a global tax rate.
     */
    fun globalTaxAmount(): BigDecimal = subtotal.multiply(globalTax ?: BigDecimal.ZERO).divide(HUNDRED)

    fun calculate(items: List<InvoiceItem>, edition: Int, globalTax: BigDecimal?) {
        val taxes = LinkedHashMap<String, BigDecimal>()
        val vatRates = LinkedHashMap<String, TaxRateInfo>()
        var itemsTotal = BigDecimal.ZERO
        var vatTotal = BigDecimal.ZERO
        for (item in items) {
            val amount = item.quantity.multiply(item.rate)
            itemsTotal = itemsTotal.add(amount)
            if (edition == 1) {
                val details = item.taxDetails ?: continue
                if (details.taxType == 1) {
                    addTax(taxes, "IGST", details.cgst, amount)
                } else {
                    addTax(taxes, if (details.taxType == 2) "UTGST" else "SGST", details.sgst, amount)
                    addTax(taxes, "CGST", details.cgst, amount)
                }
                addTax(taxes, "CESS", details.igst, amount)
            } else if (edition == 2 || edition == 3) {
                val vatRate = item.igstTax?.amount ?: continue
                val vat = addTax(taxes, "VAT", vatRate, amount) ?: continue
                val row = vatRates.getOrPut(rateText(vatRate)) {
                    TaxRateInfo().apply {
                        taxableAmount = BigDecimal.ZERO
                        taxAmount = BigDecimal.ZERO
                    }
                }
                row.taxableAmount = row.taxableAmount.add(amount)
                row.taxAmount = row.taxAmount.add(vat)
                vatTotal = vatTotal.add(vat)
            }
        }
        subtotal = itemsTotal
        this.globalTax = if (edition == 0) globalTax else null
        taxBreakdown = taxes
        vatBreakdown = vatRates
        vatAmount = vatTotal
        totalAmount = taxes.values.fold(itemsTotal.add(globalTaxAmount()), BigDecimal::add)
    }

    /**
     * Adds amount × rate / 100 under "name (rate%)" and returns it; a missing or zero rate adds
     * nothing and gives null.
     */
    private fun addTax(taxes: LinkedHashMap<String, BigDecimal>, name: String, rate: BigDecimal?, amount: BigDecimal): BigDecimal? {
        if (rate == null || rate.signum() == 0) return null
        val tax = amount.multiply(rate).divide(HUNDRED)
        val key = "$name (${rateText(rate)}%)"
        taxes[key] = (taxes[key] ?: BigDecimal.ZERO).add(tax)
        return tax
    }

    private fun rateText(rate: BigDecimal): String = rate.stripTrailingZeros().toPlainString()
}
