/*
 * Draws the invoice form's totals block. invoiceSummary first resets and refills the shared
 * TaxCalculator from the current items, discount and tax settings. It then calls totalsSection,
 * which only reads the calculator's subtotal, tax map, discount and grand total. discountRow holds
 * the editable discount field and, through percentageRow and summaryItemType, a two-cell switch
 * between percent and flat amount. Edits leave through handler objects built on the view model
 * rather than changing state here.
 */
package app.invoice.create

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import app.invoice.create.InvoiceCreationViewModel as CreateInvoiceViewModel
import app.invoice.create.AddEditInvoiceUiState as CreateInvoiceUiState
import app.invoice.create.DiscountTypeChangeHandler as DiscountTypeHandler
import app.invoice.create.PercentToggleAction as DiscountTypeClick
import app.invoice.create.SearchQueryHandler as DiscountValueChangeHandler
import app.invoice.ui2.CurrencyRow as TotalRow
import app.invoice.ui2.EditableTextField
import app.invoice.ui2.HorizontalDivider as HorizontalLine
import app.invoice.ui2.LabelValueRow as SummaryRow
import app.invoice.ui2.SmallText
import app.invoice.ui2.VerticalSpacer as SpaceView
import app.ui.components.AppText
import app.settings.ui.NumberFormatUtil.formatNumber as formatAmount
import app.settings.ui.NumberFormatUtil.isNonZeroNumber as isValidNumber
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The signed-in invoice form's summary under its line items: TaxCalculator works out the
 * subtotal, the taxes, the entity-level discount and the total from the items in state, and the
 * rows below show them with the discount field and its %/amount switch.
 */
@Composable
fun invoiceSummary(viewModel: CreateInvoiceViewModel, uiState: CreateInvoiceUiState) {
    val preferenceKey = viewModel.preferenceRepo
    Column {
        run {
            val lineItem = uiState.details
            // A missing invoice or item list gives an empty list, which leaves every total at
            // zero.
            val line = lineItem?.itemList ?: arrayListOf()
            // pricePrecision becomes decimalPlaces, the scale every HALF_UP rounding below uses,
            // e.g. 2 places turns 37.499 into 37.50.
            val currencyCode = preferenceKey.pricePrecision
            // When the organisation is not tax-registered, the per-item tax pass below is skipped
            // entirely.
            val isTaxEnabled = preferenceKey.isTaxRegistered
            // TaxCalculator is shared state that is wiped and rebuilt on every composition of this
            // screen. The cards and totalsSection below read it afterwards, so this block must
            // stay ahead of them.
            var taxTotal = BigDecimal.ZERO
            TaxCalculator.apply {
                lineItems = arrayListOf()
                subtotal = BigDecimal.ZERO
                grandTotal = BigDecimal.ZERO
                // Clearing the map keeps taxes from an earlier composition, or from an item since
                // removed, out of this composition's tax rows.
                itemTaxMap.clear()
                discountAmount = BigDecimal.ZERO
                decimalPlaces = currencyCode
                // The calculator holds the invoice's own list object, so amounts written onto
                // items in the loop are seen through lineItems and on the invoice itself.
                lineItems = line
                // A NumberFormatException ends the loop at the failing item, so subtotal then
                // holds only the items before it. Composition still carries on.
                try {
                    for (item in line) {
                        if (item != null) {
                            // An item's total is rate times quantity, e.g. rate "12.50" and
                            // quantity "3" give 37.50. The result is written back onto the item,
                            // and the card shows it.
                            item.amount = item.rate.toBigDecimalOrZero().multiply(item.itemQuantity.toBigDecimalOrZero())
                        }
                        // A null item adds zero. subtotal is the unrounded sum of item amounts,
                        // e.g. 37.50 + 12.25 = 49.75.
                        subtotal = subtotal.add(item?.amount ?: BigDecimal.ZERO)
                    }
                } catch (e: NumberFormatException) {
                    // Number errors are reported only when analytics is on; otherwise they are
                    // dropped and the screen renders with whatever totals were reached.
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }
                try {
                    if (!TextUtils.isEmpty(discountValue.toString())) {
                        // A discount failing this check, like one absent from the invoice, leaves
                        // discountAmount at the zero set above.
                        if (isValidNumber(discountValue, false)) {
                            // The discount is rounded half-up to the currency's decimal places
                            // before use, e.g. with 2 places "10.005" becomes 10.01.
                            val setScale = discountValue.toBigDecimalOrZero().setScale(
                                decimalPlaces,
                                RoundingMode.HALF_UP
                            )
                            // isTaxAfterDiscount decides whether the scaled discount goes through
                            // setDiscount or applyDiscount.
                            if (isTaxAfterDiscount)
                                setDiscount(setScale)
                            else
                                applyDiscount(setScale)
                        }
                    }
                } catch (e: NumberFormatException) {
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }

                if (isTaxEnabled) {
                    try {
                        for (item in lineItems) {
                            if (item != null && !item.taxID.isNullOrBlank()) {
                                val taxId = item.taxID
                                // The type comes from the first taxEntries entry with the item's
                                // id, so a repeated id uses the earlier entry.
                                val taxType = taxEntries.firstOrNull { it.taxId == taxId }?.taxType
                                // An item whose tax id matches no entry in taxes has a null
                                // taxType. It therefore takes the calculateItemTaxes branch, like
                                // any type other than "tax" or "compound_tax".
                                if (taxType != "tax" && taxType != "compound_tax") {
                                    calculateItemTaxes(item)
                                } else {
                                    calculateItemTax(item)
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        if (AppDelegate.getInstance().isAppticsEnabled) {
                            AppticsNonFatals.recordNonFatalException(e)
                        }
                    }
                }
                // Each summary amount is rounded before it is added, so taxTotal is the sum of
                // rounded amounts. For example, 1.005 + 1.005 gives 1.01 + 1.01 = 2.02, not the
                // 2.01 a single final rounding would give.
                for ((_, taxValue) in itemTaxMap) {
                    val currentP = taxTotal
                    val amount = taxValue.taxAmount
                    taxTotal = currentP.add(amount?.setScale(decimalPlaces, RoundingMode.HALF_UP))
                }

                // For example, with tax-exclusive prices, subtotal 100.00 and taxTotal 18.00,
                // grandTotal is 118.00 when updateGrandTotal is called.
                try {
                    // The grand total starts from sumItemTaxes() only for an applied entity-level
                    // discount on tax-exclusive prices. Every other case starts from subtotal, and
                    // updateGrandTotal then adjusts it.
                    grandTotal = if (discountLevel == "entity_level" && isTaxAfterDiscount && !isTaxExclusive) {
                        sumItemTaxes()
                    } else
                        subtotal
                    // Taxes added on top of the prices, or worked out on the discounted amounts,
                    // join the total, as the invoice API's total has them.
                    if (isTaxExclusive || discountLevel == "entity_level" && isTaxAfterDiscount) grandTotal += taxTotal

                    updateGrandTotal()
                } catch (e: NumberFormatException) {
                    // A throw anywhere in this block skips updateGrandTotal, leaving grandTotal at
                    // its last assignment, still zero if sumItemTaxes threw.
                    if (AppDelegate.getInstance().isAppticsEnabled) {
                        AppticsNonFatals.recordNonFatalException(e)
                    }
                }
            }
            // Called inside the same run after the calculator block, so the rows read values from
            // this composition's pass.
            totalsSection(
                viewModel,
                uiState
            )
        }
    }
}

@Composable
fun totalsSection(viewModel: CreateInvoiceViewModel, uiState: CreateInvoiceUiState) {
    val localPreferenceKey = viewModel.preferenceRepo
    val selectedVatOption = uiState.details
    Column(
        Modifier
            .background(MaterialTheme.colorScheme.onBackground, RectangleShape)
            .padding(dimensionResource(R.dimen.padding_15dp))
    ) {
        SummaryRow(
            stringResource(R.string.subtotal),
            TaxCalculator.roundToScale(TaxCalculator.subtotal).toString()
        )
        SpaceView(dimensionResource(R.dimen.padding_5dp))
        // The discount row sits above the tax rows when the discount applies before tax. The
        // matching check after the loop places it below them otherwise.
        if (selectedVatOption?.discountType == "entity_level" && selectedVatOption.isDiscountBeforeTax) discountRow(viewModel, uiState)

        // One row per itemTaxMap entry, in the map's iteration order, labelled with name and rate,
        // e.g. "GST [18%]".
        for ((_, taxItem) in TaxCalculator.itemTaxMap) {
            SpaceView(dimensionResource(R.dimen.padding_5dp))
            // Each tax amount is rounded for display only. The summary value itself is left
            // unchanged.
            val amount = taxItem.taxAmount?.let { TaxCalculator.roundToScale(it) }
            SummaryRow(
                "${taxItem.taxName} [${taxItem.taxPercentage}%]",
                amount.toString()
            )
        }
        // The discount row appears at most once: the two checks differ only in
        // isDiscountBeforeTax, and neither draws it unless discountType is entity_level.
        if (selectedVatOption?.discountType == "entity_level" && !selectedVatOption.isDiscountBeforeTax) discountRow(viewModel, uiState)
    }
    HorizontalLine()
    // The invoice's own symbol is used when it is non-empty; otherwise the symbol from preferences
    // is used.
    val currency = selectedVatOption?.currencySymbol?.takeIf { it.isNotEmpty() } ?: localPreferenceKey.currencySymbol
    TotalRow(
        stringResource(R.string.total),
        TaxCalculator.roundToScale(TaxCalculator.grandTotal).toString(),
        currency
    )
}

@Composable
fun discountRow(
    viewModel: CreateInvoiceViewModel,
    uiState: CreateInvoiceUiState
) {
    val localPreferenceKey = viewModel.preferenceRepo
    val context = LocalContext.current
    val image = uiState.details
    // The symbol is chosen as in totalsSection: the invoice's own when non-empty, else the
    // preference's. Here it labels the switch's amount cell.
    val currency = image?.currencySymbol?.takeIf { it.isNotEmpty() } ?: localPreferenceKey.currencySymbol

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes 85% of the row on tablets and 70% elsewhere; the amount text then
            // fills what remains, aligned to the end.
            AppText(
                text = stringResource(id = R.string.discount_label),
                modifier = Modifier
                    .fillMaxWidth(if (context.resources.getBoolean(R.bool.isTablet)) 0.85F else 0.7F),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = dimensionResource(R.dimen.large_text_size).value.sp
            )
            SpaceView()
            // The discount is shown negated, e.g. 25.00 appears as -25.00.
            AppText(
                text = formatAmount(
                    TaxCalculator.roundToScale(
                        TaxCalculator.discountAmount.multiply(
                            BigDecimal(
                                -1
                            )
                        )
                    )
                ),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                color = MaterialTheme.colorScheme.error
            )
        }
        SpaceView(dimensionResource(R.dimen.padding_5dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A discount that is not above zero shows an empty field, so the "0" or "0%"
            // placeholder appears instead.
            val discountValue = if (image?.discount.toBigDecimalOrZero() > BigDecimal.ZERO)
                image?.discount
            else
                ""
            // Remembered per view model, so recompositions reuse one handler, and every keystroke
            // goes to it unfiltered.
            val onDiscountChange = remember(viewModel) { DiscountValueChangeHandler(viewModel) }
            // The field shows the invoice's discount text as stored, so typing is not reformatted;
            // the rounded figure appears only in the amount text above.
            EditableTextField(
                value = discountValue,
                onValueChange = { onDiscountChange(it) },
                modifier = Modifier
                    .fillMaxWidth(0.25F),
                placeholder = if (image != null && image.isPercentDiscount) "0%" else "0",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
            SpaceView(dimensionResource(R.dimen.padding_3dp))
            // The handler captures this composition's uiState and is built anew each time this row
            // recomposes.
            percentageRow(currency, uiState, DiscountTypeHandler(uiState, viewModel))
        }
    }
}

@Composable
fun percentageRow(amount: String, uiState: CreateInvoiceUiState, handler: DiscountTypeHandler) {
    // The switch takes 35% of the width left after the 25% discount field and the spacer.
    Row(
        modifier = Modifier
            .fillMaxWidth(0.35F)
            .border(
                width = dimensionResource(R.dimen.common_border_width),
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            )
            .height(dimensionResource(R.dimen.padding_35dp))
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.primary, RectangleShape),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no invoice, both comparisons are false and neither cell is highlighted. Otherwise
        // exactly one cell is highlighted.
        summaryItemType("%", uiState.details?.isPercentDiscount == true, handler)
        summaryItemType(amount, uiState.details?.isPercentDiscount == false, handler)
    }
}

@Composable
fun summaryItemType(
    title: String,
    highlight: Boolean, handler: DiscountTypeHandler
) {
    // Keyed on title and handler, so a changed currency symbol or handler builds a new click
    // action.
    val onClick = remember(title, handler) { DiscountTypeClick(handler, title) }
    // Tapping either cell, highlighted or not, runs that cell's click action with its title, so a
    // tap on the type already chosen still reaches the handler.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.padding_30dp))
            .padding(dimensionResource(R.dimen.padding_2dp))
            .clip(MaterialTheme.shapes.small)
            .background(
                if (highlight)
                    MaterialTheme.colorScheme.secondary
                else
                    MaterialTheme.colorScheme.onBackground,
                RectangleShape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        SmallText(
            title,
            color = if (highlight)
                MaterialTheme.colorScheme.primary
            else
                MaterialTheme.colorScheme.onPrimary
        )
    }
}

