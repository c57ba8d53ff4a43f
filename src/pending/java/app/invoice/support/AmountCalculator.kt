package app.invoice.support

import android.text.TextUtils
import app.settings.ui.NumberFormatUtil
import invoice.tax.Tax
import java.math.BigDecimal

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
