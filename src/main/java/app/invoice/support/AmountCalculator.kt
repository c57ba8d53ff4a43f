package app.invoice.support

import android.text.TextUtils
import app.settings.ui.NumberFormatUtil
import app.tax.TaxRateInfo
import invoice.tax.Tax
import java.math.BigDecimal
import model.InvoiceItem

/**
 * The guest invoice's totals. calculate works them out from the line items; they stand until the
 * next call. TransactionViewModel copies them into the invoice when it is saved. discountType is
 * the edition and discountPercent the global tax rate of edition 0, so getDiscountAmount is the
 * global tax and getTotalTax the tax of the invoice.
 */
object AmountCalculator {

    @JvmField
    var subTotal = BigDecimal.ZERO
    @JvmField
    var discountAmount = BigDecimal.ZERO
    @JvmField
    var totalAmount = BigDecimal.ZERO
    @JvmField
    var discountPercent: String? = null
    @JvmField
    var discountType = 0
    @JvmField
    var taxEnabled = false
    @JvmField
    var taxes: LinkedHashMap<String, Tax?>? = null
    @JvmField
    var taxAmounts: LinkedHashMap<String, BigDecimal>? = null

    /**
     * Taxable amount and VAT by rate, for example "5" (editions 2 and 3).
     */
    @JvmField
    var vatBreakdown = LinkedHashMap<String, TaxRateInfo>()
    @JvmField
    var vatAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Each line's amount is quantity × rate, and its taxes by edition:
     * - 0 (global): none; discountPercent, the global tax rate, applies to the subtotal.
     * - 1 (India): the GST, whole as IGST when taxType is 1, else in two halves (SGST, or UTGST
     *   when taxType is 2, and CGST), plus the cess; taxAmounts sums them by name and rate.
     * - 2 and 3 (Saudi Arabia, UAE): the VAT; taxAmounts sums it by rate, and vatBreakdown the
     *   taxable amount and the VAT per rate.
     * Each call makes new maps, so a saved invoice keeps the ones it was given.
     */
    @JvmStatic
    fun calculate(items: List<InvoiceItem>, edition: Int, globalTax: String?) {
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
                val row = vatRates.getOrPut(vatRate.stripTrailingZeros().toPlainString()) { TaxRateInfo() }
                row.taxableAmount = row.taxableAmount.add(amount)
                row.taxAmount = row.taxAmount.add(vat)
                vatTotal = vatTotal.add(vat)
            }
        }
        subTotal = itemsTotal
        discountType = edition
        discountPercent = if (edition == 0) globalTax else null
        taxAmounts = taxes
        vatBreakdown = vatRates
        vatAmount = vatTotal
        totalAmount = itemsTotal.add(getTotalTax())
    }

    /**
     * Adds the tax on amount under "name (rate%)" and returns it; a missing or zero rate adds
     * nothing and gives null.
     */
    private fun addTax(taxes: LinkedHashMap<String, BigDecimal>, name: String, rate: BigDecimal?, amount: BigDecimal): BigDecimal? {
        if (rate == null || rate.signum() == 0) return null
        val tax = getTaxAmount(amount, rate)
        val key = "$name (${rate.stripTrailingZeros().toPlainString()}%)"
        taxes[key] = (taxes[key] ?: BigDecimal.ZERO).add(tax)
        return tax
    }

    /**
     * The tax at rate percent on an amount.
     */
    @JvmStatic
    fun getTaxAmount(totalItemsAmount: BigDecimal, tax: BigDecimal): BigDecimal = percentOf(totalItemsAmount, tax)

    /**
     * Exact: dividing by 100 always terminates. For example, 250 × 12 / 100 = 30.
     */
    @JvmStatic
    fun percentOf(amount: BigDecimal, percent: BigDecimal): BigDecimal {
        return amount.multiply(percent).divide(BigDecimal(100))
    }

    @JvmStatic
    fun getDiscountAmount(): BigDecimal {
        var taxPercentage = BigDecimal.ZERO
        if (!TextUtils.isEmpty(discountPercent)) {
            try {
                // Parsed only as a check. Text that does not parse gives zero instead of reaching
                // toBigDecimalOrZero.
                java.lang.Double.valueOf(discountPercent ?: "")
            } catch (e: NumberFormatException) {
                return taxPercentage
            }
            val formatter = NumberFormatUtil.decimalFormat
            taxPercentage = with(NumberFormatUtil) { discountPercent.toBigDecimalOrZero() }
            taxPercentage = taxPercentage.divide(BigDecimal(100))
            // For example, subTotal 200 with discountPercent "10" gives 0.1, then 20.0. Null or
            // empty text gives zero.
            taxPercentage = subTotal.multiply(taxPercentage)
        }
        return taxPercentage
    }

    @JvmStatic
    fun getTotalTax(): BigDecimal {
        // Type 0 returns getDiscountAmount(). Any other type sums taxAmounts, which is zero when
        // the map is null or empty.
        if (discountType == 0) {
            return getDiscountAmount()
        }
        // Sum of all line item tax amounts
        var total = BigDecimal.ZERO
        taxAmounts?.values?.forEach { total = total.add(it) }
        return total
    }
}
