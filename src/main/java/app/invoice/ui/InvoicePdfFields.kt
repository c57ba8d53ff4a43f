/*
 * Gives requestPdfGeneration's field names to the invoice data as extension properties. Most of
 * them simply rename a stored field; the totals are derived. subtotal sums quantity × rate over
 * the lines, total adds a tax chosen by the current invoice edition, and an item's India tax
 * columns pick cgst or sgst by taxType. Every property reads the data afresh on each access, so
 * its value follows later edits.
 */
package app.invoice.ui

import app.invoice.support.AmountCalculator
import app.model2.InvoiceSummary
import app.model2.PartyDetails
import app.prefs.getInvoiceEdition
import app.settings.ui.NumberFormatUtil
import app.tax.TaxRateInfo
import java.math.BigDecimal
import model.InvoiceItem
import taxes.IgstTax
import taxes.TaxDetails
import ui.transaction.TransactionViewModel

/*
 * The names requestPdfGeneration reads off the guest invoice, mapped onto InvoiceSummary,
 * PartyDetails, InvoiceItem and TaxDetails as TransactionViewModel fills them.
 */

internal fun TransactionViewModel.getTransactionDetails(): InvoiceSummary = transactionDetails

/**
 * business is the seller and customer the buyer. invoiceDate is the issue date string exactly as
 * stored.
 */
internal val InvoiceSummary.business: PartyDetails get() = sellerDetails
internal val InvoiceSummary.customer: PartyDetails get() = buyerDetails
internal val InvoiceSummary.invoiceDate: String? get() = issueDate

/** Edition 0's global tax: its label, rate and amount. */
internal val InvoiceSummary.taxName: String? get() = globalTaxLabel
internal val InvoiceSummary.taxPercentage: BigDecimal? get() = globalTax
internal val InvoiceSummary.tax: String? get() = globalTaxAmount

/** Editions 1 and 2: the item taxes by name and rate, e.g. "CGST (9%)". */
internal val InvoiceSummary.taxes: Map<String, BigDecimal>? get() = taxAmounts
/**
 * The stored currency position is passed through unchanged, null included.
 */
internal val InvoiceSummary.currencyIndex: Int? get() = currencyPosition

/** Editions 2 and 3: the taxable amount and the VAT by rate. */
internal val InvoiceSummary.taxSummary: Map<String, TaxRateInfo>? get() = taxRates
/**
 * An empty rate map sums to zero, while a null map hands null to formatNumber.
 */
internal val InvoiceSummary.totalTaxableAmount: String
    get() = NumberFormatUtil.formatNumber(taxRates?.values?.fold(BigDecimal.ZERO) { sum, rate -> sum.add(rate.taxableAmount) })
/**
 * A stored vatAmount wins, and the per-rate sum is used only when it is null. For example, rates
 * with tax 15 and 5 give 20, formatted.
 */
internal val InvoiceSummary.totalTaxAmount: String?
    get() = vatAmount ?: NumberFormatUtil.formatNumber(taxRates?.values?.fold(BigDecimal.ZERO) { sum, rate -> sum.add(rate.taxAmount) })

/** The sum of quantity × rate of the lines, before tax. */
private val InvoiceSummary.itemsAmount: BigDecimal
    get() = items.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.quantity.multiply(item.rate)) }

/**
 * With no lines the fold returns zero. Lines of 2 × 50 and 1 × 30 give 130 before formatting.
 */
internal val InvoiceSummary.subtotal: String get() = NumberFormatUtil.formatNumber(itemsAmount)

/**
 * The subtotal and its tax by edition: 0 the global tax rate on the subtotal, 1 the item taxes,
 * 2 and 3 the VAT.
 */
internal val InvoiceSummary.total: String
    get() {
        // Every access reads the edition again, so changing the edition changes total without
        // touching the invoice. Every edition other than 0 and 1 falls into the VAT branch.
        val taxTotal = when (getInvoiceEdition(null)) {
            // A missing global rate adds nothing. The stored globalTaxAmount is not read here; the
            // tax is recomputed from the rate.
            0 -> globalTax?.let { AmountCalculator.percentOf(itemsAmount, it) } ?: BigDecimal.ZERO
            // For example, lines worth 100 with CGST (9%) 9 and SGST (9%) 9 give a total of 118.
            1 -> taxAmounts?.values?.fold(BigDecimal.ZERO, BigDecimal::add) ?: BigDecimal.ZERO
            else -> taxRates?.values?.fold(BigDecimal.ZERO) { sum, rate -> sum.add(rate.taxAmount) } ?: BigDecimal.ZERO
        }
        // Both parts stay unformatted BigDecimals until this single formatNumber call.
        return NumberFormatUtil.formatNumber(itemsAmount.add(taxTotal))
    }

/**
 * A party's three address lines are its address, city and zip, in that order. taxNumber is its
 * GSTIN field.
 */
internal val PartyDetails.contactName: String? get() = userName
internal val PartyDetails.address1: String? get() = address
internal val PartyDetails.address2: String? get() = city
internal val PartyDetails.address3: String? get() = zip
internal val PartyDetails.taxNumber: String? get() = gstinNumber

internal val InvoiceItem.name: String? get() = itemName

/** The VAT of the Saudi and UAE editions. */
internal val InvoiceItem.taxTwo: IgstTax? get() = igstTax
/**
 * An IgstTax's rate is read from its amount field.
 */
internal val IgstTax.rate: BigDecimal? get() = amount

/**
 * India's tax columns: 1 is IGST for taxType 1 (the whole rate, kept in cgst), else SGST or UTGST;
 * 2 is CGST when the rate is split; 3 is the cess.
 */
internal val TaxDetails.taxRate1: BigDecimal? get() = if (taxType == 1) cgst else sgst
/**
 * For taxType 1, column 2 is null and column 1 carries cgst. With any other taxType, sgst 9 and
 * cgst 9 fill columns 1 and 2 with 9 each.
 */
internal val TaxDetails.taxRate2: BigDecimal? get() = if (taxType == 1) null else cgst
internal val TaxDetails.taxRate3: BigDecimal? get() = igst
/**
 * The HSN/SAC code and its label pass through unchanged.
 */
internal val TaxDetails.hsnSac: String? get() = hsn
internal val TaxDetails.hsnSacLabel: String? get() = hsnLabel
