/*
 * Keeps one shared set of invoice state (line items, taxes, tax groups, discount settings and
 * totals) and works out the discount and the tax owed per tax from it. Rates come in through
 * setTaxData and discount settings through setConfig or setDiscountOptions. applyDiscount and
 * setDiscount read subtotal and lineItems, so those must be set first. calculateItemTax handles an
 * item with one tax and calculateItemTaxes an item whose taxID names a group; both feed
 * putTaxAmount, which adds into itemTaxMap, so clearData must run before a fresh pass or amounts
 * double.
 */
package app.invoice.create

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.model.item.ItemDetails
import app.settings.ui.NumberFormatUtil
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import app.ui.base.CrashReporter
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import invoice.tax.Tax
import invoice.tax.TaxGroupDetails
import java.math.BigDecimal
import java.math.RoundingMode

object TaxCalculator {

    var selectedTax: ItemDetails? = null

    var isTaxAfterDiscount: Boolean = false

    var discountValue: String? = null
    /**
     * The discount as an amount, written by applyDiscount, setDiscount or the discountAmount
     * setter and subtracted by updateGrandTotal; discountValue above is the raw text that
     * deductTax reads.
     */
    private var discount = BigDecimal.ZERO

    /**
     * Compared against "item_level", "entity_level" and "no_discount"; "item_level" stops the item
     * tax methods from taking the invoice discount off before taxing.
     */
    var discountLevel: String? = null

    var isPercentDiscount: Boolean = true

    /**
     * Added to grandTotal by updateGrandTotal only under the conditions checked there.
     */
    var adjustment = BigDecimal.ZERO
    var isAdjustmentEnabled: Boolean = true
    /**
     * Only "item_level" makes roundToDecimalPlaces round each computed tax.
     */
    var roundingLevel: String? = "item_level"

    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Entries may be null; the loops over this list count a null item, or a null amount, as zero.
     */
    var lineItems: ArrayList<ItemDetails?> = arrayListOf()

    var taxEntries: ArrayList<Tax> = arrayListOf()

    var taxGroups: ArrayList<TaxGroupDetails> = arrayListOf()

    /**
     * Scale for every rounding here and for the scaled divisions in calculateTax, deductTax and
     * calculateItemTaxes.
     */
    var decimalPlaces: Int = 2

    /**
     * True when line amounts exclude tax, so tax is added on top; false when tax is already inside
     * the amount and has to be extracted.
     */
    var isTaxExclusive = true

    /**
     * Per-tax summary keyed by tax id, null key allowed; each value is a Tax built by putTaxAmount
     * holding the running taxAmount for that id.
     */
    val itemTaxMap: ArrayMap<String?, Tax> = ArrayMap()

    var grandTotal = BigDecimal.ZERO

    /**
     * Base for percent discounts, and for turning an amount discount into a percent in deductTax.
     */
    var subtotal: BigDecimal = BigDecimal.ZERO

    /** The discount as an amount, as applyDiscount or setDiscount last worked it out. */
    var discountAmount: BigDecimal
        get() = discount
        set(value) { discount = value }

    /**
     * Rounds half up to decimalPlaces, e.g. 2.345 at 2 places gives 2.35.
     */
    fun roundToScale(amount: BigDecimal): BigDecimal = amount.roundScale()

    /**
     * Only arguments that are not null overwrite stored settings, so a setting can be changed here
     * but never reset to null; setConfig(isPercent = false) leaves the discount value, level and
     * tax-after-discount flag as they were.
     */
    fun setConfig(discountValue: String? = null, discountLevel: String? = null, isPercent: Boolean? = null, isTaxAfterDiscount: Boolean? = null) {
        discountValue?.let {
            TaxCalculator.discountValue = it
        }
        discountLevel?.let {
            TaxCalculator.discountLevel = it
        }
        isPercent?.let {
            isPercentDiscount = it
        }
        isTaxAfterDiscount?.let {
            TaxCalculator.isTaxAfterDiscount = it
        }
    }

    /**
     * The discount field's edits: its amount or its percent/amount switch, one at a time.
     */
    fun setDiscountOptions(discount: String? = null, isPercent: Boolean? = null) =
        setConfig(discountValue = discount, isPercent = isPercent)

    /**
     * Drops the stored taxes, tax groups and per-tax totals before new ones are set.
     */
    fun clearData() {
        taxEntries.clear()
        taxGroups.clear()
        itemTaxMap.clear()
    }

    /**
     * Holds the given lists themselves, not copies, so later changes the caller makes to them show
     * up here.
     */
    fun setTaxData(
        taxList: ArrayList<Tax>,
        taxGroupList: ArrayList<TaxGroupDetails>,
        roundingLevel: String?,
        isTaxExclusive: Boolean
    ) {
        taxEntries.clear()
        taxGroups.clear()
        taxEntries = taxList
        taxGroups = taxGroupList
        this.isTaxExclusive = isTaxExclusive
        // A null level becomes "not_configured", which turns off the rounding in
        // roundToDecimalPlaces.
        this.roundingLevel = roundingLevel ?: "not_configured"
    }

    // Apply Discount
    fun applyDiscount(discountValue: BigDecimal) {
        if (isTaxExclusive) {
            discount = if (isPercentDiscount) {
                var totalTax = BigDecimal.ZERO
                for (item in lineItems) {
                    val itemAmount = item?.amount ?: BigDecimal.ZERO
                    totalTax = totalTax.add(calculateTax(itemAmount, getTaxRate(item?.taxID), true))
                }
                ((totalTax + subtotal) * discountValue).divide(BigDecimal(100))
            } else {
                discountValue
            }
        } else {
            discount = if (isPercentDiscount) {
                (subtotal * discountValue).divide(BigDecimal(100))
            } else {
                discountValue
            }
        }
    }

    /**
     * Mirrors applyDiscount with other bases: exclusive tax takes the percent from subtotal alone,
     * inclusive tax from sumItemTaxes. One inclusive line of 110 at 10% counts as 100 there, so a
     * 5% discount is 5.
     */
    fun setDiscount(discountValue: BigDecimal) {
        if (isTaxExclusive) {
            discount = if (isPercentDiscount) {
                (subtotal * discountValue).divide(BigDecimal(100))
            } else {
                discountValue
            }
        } else {
            discount = if (isPercentDiscount) {
                (sumItemTaxes() * discountValue).divide(BigDecimal(100))
            } else {
                discountValue
            }
        }
    }

    /**
     * Returns amount minus the invoice discount, applied as a percent; a null amount gives zero,
     * and a blank or zero discountValue leaves amount unchanged. An amount discount is first
     * turned into a percent of subtotal: 20 off a subtotal of 200 gives 10.00, so 50 becomes 45.
     * With a zero subtotal the percent is zero.
     */
    private fun deductTax(amount: BigDecimal?): BigDecimal {
        var discountPercentage = BigDecimal.ZERO

        if (NumberFormatUtil.isNotBlankString(discountValue) &&
            NumberFormatUtil.isNonZeroNumber(discountValue, false)
        ) {
            // The percent is rounded half up to decimalPlaces before use, so 12.345 becomes 12.35
            // at 2 places.
            discountPercentage = discountValue.toBigDecimalOrZero().setScale(decimalPlaces, RoundingMode.HALF_UP)

            if (!isPercentDiscount) {
                discountPercentage = if (subtotal.compareTo(BigDecimal.ZERO) != 0) {
                    (discountPercentage * BigDecimal(100)).divide(subtotal, decimalPlaces, RoundingMode.HALF_UP)
                } else {
                    BigDecimal.ZERO
                }
            }
        }

        val discountAmount = amount?.multiply(discountPercentage)?.divide(BigDecimal(100))
        return if (amount != null && discountAmount != null) amount.subtract(discountAmount) else BigDecimal.ZERO
    }

    /**
     * Exclusive: tax on top, amount × rate / 100, left unrounded. Inclusive: the tax already
     * inside amount, amount × rate / (100 + rate), rounded half up to decimalPlaces, so 118 at 18%
     * gives 18.00. The isTaxExclusive argument, not the field, picks the case.
     */
    fun calculateTax(amount: BigDecimal, taxPercentage: BigDecimal, isTaxExclusive: Boolean): BigDecimal {
        return if (isTaxExclusive) {
            (amount * taxPercentage).divide(BigDecimal(100))
        } else {
            val denominator = taxPercentage.add(BigDecimal(100))
            // The denominator is zero only for a rate of -100, which yields zero tax instead of a
            // division error.
            if (denominator.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal.ZERO
            } else {
                (amount * taxPercentage).divide(denominator, decimalPlaces, RoundingMode.HALF_UP)
            }
        }
    }

    /**
     * Despite its name, the result is a sum of net line amounts, not of taxes; setDiscount uses it
     * as the base for inclusive percent discounts.
     */
    fun sumItemTaxes(): BigDecimal {
        var totalTax = BigDecimal.ZERO
        try {
            // Taxed lines add their amount net of the contained tax. Untaxed lines add their
            // amount.
            for (item in lineItems) {
                if (!item?.taxID.isNullOrBlank()) {
                    val itemAmount: BigDecimal = item?.amount ?: BigDecimal.ZERO
                    val taxRate = getTaxRate(item?.taxID ?: "")
                    val taxAmount = calculateTax(itemAmount, taxRate, false)
                    totalTax = totalTax.add(itemAmount.subtract(taxAmount))
                } else {
                    totalTax = totalTax.add(item?.amount ?: BigDecimal.ZERO)
                }
            }
        } catch (e: Exception) {
            // On a failure, the sum built up to the failing line is returned, and the error is
            // reported only when isPermissionGranted is true.
            if (AppDelegate.getInstance().isPermissionGranted) {
                val crashReporter = e
                crashReporter.let {
                    CrashReporter.e(it)
                }
            }
        }

        return totalTax
    }

    /**
     * Rounds only when roundingLevel is "item_level"; otherwise full precision is kept, so an
     * exclusive 5% of 33.33 stays 1.6665.
     */
    fun roundToDecimalPlaces(amount: BigDecimal): BigDecimal {
        return if (roundingLevel == "item_level") amount.setScale(decimalPlaces, RoundingMode.HALF_UP) else amount
    }

    /**
     * Collects the component taxes of the group with this id from taxGroups, each looked up in
     * taxEntries by taxId; components with no entry are dropped, and the result is empty when
     * either list is empty.
     */
    private fun getTaxesForGroup(compositeGroupId: String?): ArrayList<Tax> {
        val taxesInGroup = arrayListOf<Tax>()
        if (taxGroups.isNotEmpty() && taxEntries.isNotEmpty()) {
            for (gid in taxGroups) {
                if (compositeGroupId == gid.taxGroupId) {
                    val tax = taxEntries.find { it.taxId == gid.taxId }
                    tax?.let {
                        taxesInGroup.add(it)
                    }
                }
            }
            // The first compound tax found is moved to the end so it is computed after the taxes
            // it builds on. The break stops the loop right after the list changes, since
            // continuing over a modified ArrayList would throw ConcurrentModificationException.
            for (tax in taxesInGroup) {
                if (tax.taxType == "compound_tax") {
                    taxesInGroup.remove(tax)
                    taxesInGroup.add(tax)
                    break
                }
            }
        }

        return taxesInGroup
    }

    /**
     * Percentage of the first entry in taxEntries with this id; taxGroups is never searched.
     */
    private fun getTaxRate(taxID: String?): BigDecimal {
        return taxEntries.find { tax -> tax.taxId == taxID }?.taxPercentage.toBigDecimalOrZero()
    }

    /**
     * Subtracts the rounded discount from grandTotal on every call, so grandTotal must be set
     * afresh before each call.
     */
    fun updateGrandTotal() {
        grandTotal -= discount.roundScale()

        // && binds tighter than ||, so the adjustment is added whenever tax is exclusive.
        // Otherwise it is added only for a non-empty level other than "item_level" and
        // "no_discount", and, for "entity_level", only when tax comes after the discount.
        // Inclusive tax at "entity_level" with tax before the discount adds none.
        if ((discountLevel != "entity_level" || isTaxAfterDiscount) && discountLevel != "item_level" && discountLevel != "no_discount" && !TextUtils.isEmpty(discountLevel) || isTaxExclusive) grandTotal += adjustment
    }

    /**
     * Taxes an item with a single tax at its taxID's rate. The invoice discount is taken off first
     * when the level is not "item_level" and tax follows the discount; the tax is rounded by
     * roundToDecimalPlaces and added to itemTaxMap. Only NumberFormatException is caught; other
     * exceptions reach the caller.
     */
    fun calculateItemTax(
        item: ItemDetails
    ) {

        try {
            val taxRate = getTaxRate(item.taxID)
            var taxableAmount: BigDecimal? = item.amount

            if (discountLevel != "item_level" && isTaxAfterDiscount) {
                taxableAmount = deductTax(taxableAmount)
            } else {
                taxableAmount = taxableAmount ?: BigDecimal.ZERO
            }

            val taxAmount = calculateTax(taxableAmount, taxRate, isTaxExclusive)
            val roundedTax = roundToDecimalPlaces(taxAmount)
            putTaxAmount(item.taxID, roundedTax)

        } catch (e: NumberFormatException) {
            if (AppDelegate.getInstance().isPermissionGranted) {
                CrashReporter.e(e)
            }
        }
    }

    /**
     * Splits the tax of an item whose taxID names a tax group into its component taxes, adding
     * each part to itemTaxMap under the component's id. The branch decides whether the invoice
     * discount comes off the amount first; with exclusive tax, a compound tax is charged on the
     * amount plus the taxes before it.
     */
    fun calculateItemTaxes(item: ItemDetails) {
        try {
            var taxableAmount: BigDecimal = item.amount ?: BigDecimal.ZERO
            var totalTax = BigDecimal.ZERO
            var cumulativePercent = BigDecimal.ZERO

            val taxesInGroup = getTaxesForGroup(item.taxID)

            val isItemLevelDiscount = discountLevel == "item_level"

            if (!isItemLevelDiscount && isTaxAfterDiscount) {
                var amountAfterDiscount = deductTax(taxableAmount)
                for (tax in taxesInGroup) {
                    val taxRate: BigDecimal
                    var singleTaxAmount: BigDecimal
                    if (isTaxExclusive) {
                        // For an amount of 100 with 10% and a 5% compound tax, this gives 10, then
                        // 5% of 110, which is 5.50. amountAfterDiscount keeps growing, which is
                        // why getTaxesForGroup puts the compound tax last.
                        if (tax.taxType == "compound_tax")
                            amountAfterDiscount = amountAfterDiscount.add(totalTax)

                        taxRate = tax.taxPercentage.toBigDecimalOrZero()
                        singleTaxAmount = calculateTax(amountAfterDiscount, taxRate, true)

                        singleTaxAmount = roundToDecimalPlaces(singleTaxAmount)
                    } else {
                        taxableAmount = amountAfterDiscount
                        // The tax in the amount is first worked out at the group's own rate, then
                        // shared out by each component's rate over that rate. A compound tax's
                        // share reduces to the group rate minus the simple rates before it: a 15%
                        // group of 10% and compound 5% on 115 contains 15.00, split into 10.00 and
                        // 5.00.
                        val compositeTaxRate = getTaxRate(item.taxID)

                        if (tax.taxType == "compound_tax") {
                            taxRate = tax.taxPercentage.toBigDecimalOrZero().add(compositeTaxRate.subtract(cumulativePercent.add(tax.taxPercentage.toBigDecimalOrZero())))
                        } else {
                            taxRate = tax.taxPercentage.toBigDecimalOrZero()
                            cumulativePercent = cumulativePercent.add(tax.taxPercentage.toBigDecimalOrZero())
                        }

                        singleTaxAmount = calculateTax(taxableAmount, compositeTaxRate, false)
                        // A zero group rate gives zero for every component instead of a division
                        // by zero.
                        singleTaxAmount = if (compositeTaxRate.compareTo(BigDecimal.ZERO) != 0) {
                            val allocated = singleTaxAmount.multiply(taxRate)
                                .divide(compositeTaxRate, decimalPlaces, RoundingMode.HALF_UP)
                            roundToDecimalPlaces(allocated)
                        } else {
                            BigDecimal.ZERO
                        }
                    }
                    totalTax = totalTax.add(singleTaxAmount)

                    putTaxAmount(tax.taxId, singleTaxAmount)

                }
            }
            else {
                // Without the invoice discount, the full item amount is taxed.
                for (tax in taxesInGroup) {
                    val taxRate: BigDecimal
                    var singleTaxAmount: BigDecimal

                    if (isTaxExclusive) {
                        if (tax.taxType == "compound_tax")
                            // Simple taxes reset the base to the item amount, so a compound tax is
                            // charged on that amount plus every tax before it.
                            taxableAmount = taxableAmount.add(totalTax)
                        else taxableAmount = item.amount ?: BigDecimal.ZERO

                        taxRate = tax.taxPercentage.toBigDecimalOrZero()
                        singleTaxAmount = calculateTax(taxableAmount, taxRate, true)

                        // Rounding at item level
                        singleTaxAmount = roundToDecimalPlaces(singleTaxAmount)
                    } else {
                        val compositeTaxRate = getTaxRate(item.taxID)
                        if (tax.taxType == "compound_tax") {
                            taxRate = tax.taxPercentage.toBigDecimalOrZero().add(compositeTaxRate.subtract(cumulativePercent.add(tax.taxPercentage.toBigDecimalOrZero())))
                        } else {
                            taxRate = tax.taxPercentage.toBigDecimalOrZero()
                            cumulativePercent = cumulativePercent.add(tax.taxPercentage.toBigDecimalOrZero())
                        }

                        // Base tax for the composite rate
                        singleTaxAmount = calculateTax(taxableAmount, compositeTaxRate, false)
                        singleTaxAmount = if (compositeTaxRate.compareTo(BigDecimal.ZERO) != 0) {
                            // Apply formula: (base * rate) / compositeRate
                            val allocated = singleTaxAmount.multiply(taxRate)
                                .divide(compositeTaxRate, decimalPlaces, RoundingMode.HALF_UP)
                            roundToDecimalPlaces(allocated)
                        } else {
                            BigDecimal.ZERO
                        }
                    }
                    totalTax = totalTax.add(singleTaxAmount)

                    putTaxAmount(tax.taxId, singleTaxAmount)
                }
            }
        }catch (e: NumberFormatException) {
            // Only NumberFormatException is caught; parts added to itemTaxMap before the failure
            // stay there.
            if (AppDelegate.getInstance().isPermissionGranted) {
                CrashReporter.e(e)
            }
        }
    }

    fun BigDecimal.roundScale(): BigDecimal {
        return this.setScale(decimalPlaces, RoundingMode.HALF_UP)
    }

    // Stores a summary entry per tax id, adding to any amount already recorded for it
    private fun putTaxAmount(taxId: String?, taxAmount: BigDecimal) {
        // Name, rate and authority name come from the first taxEntries match; the rate is stored
        // as text formatted by NumberFormatUtil.
        val taxName = taxEntries.find { it.taxId == taxId }?.taxName

        val taxRate = NumberFormatUtil.formatNumber(getTaxRate(taxId))

        // Despite its name, this variable holds the tax's taxAuthorityName.
        val taxPercentage = taxEntries.find { it.taxId == taxId }?.taxAuthorityName

        val newTaxEntry = Tax(taxAuthorityName = taxPercentage).apply {
            this.taxName = taxName
            this.taxPercentage = taxRate
        }

        // The stored entry is replaced by a new one carrying the summed amount, so two lines of
        // 5.00 under one id leave 10.00.
        val actualAmount = if (itemTaxMap.containsKey(taxId)) {
            taxAmount.add(itemTaxMap[taxId]?.taxAmount)
        } else {
            taxAmount
        }

        newTaxEntry.taxAmount = actualAmount

        itemTaxMap[taxId] = newTaxEntry

    }
}
