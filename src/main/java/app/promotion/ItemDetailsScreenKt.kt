/*
 * Builds the item details bottom sheet, where the user edits one line item's name, price, quantity
 * and tax rates. Every field reads from an ItemDetailsScreenData snapshot and reports each edit
 * back to TransactionViewModel, which owns the state, the validation and the error strings. The
 * sheet first asks the view model to load the given block, then lays out the fields in a scrolling
 * column with a Done button fixed at the bottom. The transaction tax type from the context decides
 * which tax fields appear: none, GST with HSN, or VAT. A price breakup line appears once a price
 * and a positive rate are entered.
 */
package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.company.details.ItemDetailsScreenData
import app.invoice.support.AmountCalculator
import app.invoice.ui2.CommonIcon
import app.invoice.ui2.InvoiceBodyText
import app.invoice.ui2.InvoiceText
import app.invoice.ui2.InvoiceTextField
import app.invoice.ui2.PrimaryButton
import app.invoice.ui2.SpacerItem
import app.invoice.ui2.WithTitleContent
import app.settings.ui.NumberFormatUtil
import app.settings.ui.ScreenTracker
import app.ui.theme.textSizeResource
import ui.transaction.TransactionViewModel
import java.math.BigDecimal

/**
 * Entry point of the sheet: it loads the block into the view model, then renders ItemContent from
 * the view model's current item state, with DoneButton overlaid on the same Box.
 */
@Composable
fun ItemDetailsSheet(
    viewModel: TransactionViewModel,
    lineItemBlock: LineItemContentBlock
) {
    val context = LocalContext.current
    // Keyed on the context, so recomposition does not reload the item and wipe the user's edits;
    // it runs again only when the sheet re-enters composition or the context changes.
    LaunchedEffect(context) {
        viewModel.loadLineItem(lineItemBlock)
    }
    ScreenTracker("item_details_bottomsheet")
    Box {
        // The bottom padding reserves space so the last fields can scroll up above the Done
        // button, which is drawn over the column and not after it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_70dp))
                .verticalScroll(rememberScrollState())
        ) {
            // The item state is read from the view model on each composition of this column and
            // passed down, so every child sees the same snapshot.
            ItemContent(
                viewModel = viewModel,
                itemState = viewModel.getItemState()
            )
        }
        DoneButton(
            viewModel = viewModel,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Shows the GST rate and cess rate side by side. The GST field takes 45% of the row and the cess
 * field fills the rest. Both fields share the item's requestFocus flag.
 */
@Composable
fun TaxFields(
    viewModel: TransactionViewModel,
    itemState: ItemDetailsScreenData
) {
    Row {
        val gstTitle = stringResource(com.zoho.invoicegenerator.R.string.gst_tax)
        val gstDetails = itemState.gstDetails
        val gstRate = gstDetails.gstRate
        val gstRateError = gstDetails.gstRateError
        // GST type 1 is titled as IGST
        val title = if (gstDetails.gstType == 1) {
            stringResource(com.zoho.invoicegenerator.R.string.igst_tax)
        } else gstTitle
        WithTitleContent(
            modifier = Modifier.fillMaxWidth(fraction = 0.45f),
            title = title
        ) {
            InvoiceTextField(
                textValue = gstRate,
                onValueChange = { viewModel.onGstRateChange(itemState, it) },
                hint = stringResource(com.zoho.invoicegenerator.R.string.tax_hint),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = gstRateError != null,
                errorString = gstRateError,
                requestFocus = itemState.requestFocus,
                isPercentageField = true
            )
        }
        SpacerItem()
        WithTitleContent(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(com.zoho.invoicegenerator.R.string.cess_tax)
        ) {
            InvoiceTextField(
                textValue = itemState.gstDetails.cessRate,
                onValueChange = { viewModel.onCessRateChange(it) },
                hint = stringResource(com.zoho.invoicegenerator.R.string.tax_hint),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = itemState.gstDetails.cessRateError != null,
                errorString = itemState.gstDetails.cessRateError,
                requestFocus = itemState.requestFocus,
                hasShortHeight = true,
                isPercentageField = true
            )
        }
    }
}

/**
 * HSN code input, shown only for GST tax. Its title comes from the state's hsnTitle and not from a
 * fixed string, and the info icon hands the click to the view model.
 */
@Composable
fun HsnCodeField(
    viewModel: TransactionViewModel,
    itemState: ItemDetailsScreenData
) {
    WithTitleContent(
        modifier = Modifier.fillMaxWidth(),
        title = itemState.gstDetails.hsnTitle,
        infoText = stringResource(com.zoho.invoicegenerator.R.string.hsn_code_label),
        onInfoClick = { viewModel.onHsnInfoClick() },
        showInfoIcon = true
    ) {
        InvoiceTextField(
            textValue = itemState.gstDetails.hsnCode,
            onValueChange = { viewModel.onHsnCodeChange(it) },
            isError = itemState.gstDetails.hsnCodeError != null,
            errorString = itemState.gstDetails.hsnCodeError,
            requestFocus = itemState.requestFocus
        )
    }
}

/**
 * Chooses which fields to show from the transaction tax type. Tax type 0 shows only name, price
 * and quantity. Tax type 1 adds the HSN code, the GST and cess fields and a GST-style breakup. Any
 * other nonzero type adds a VAT field and a VAT-style breakup.
 */
@Composable
fun ItemContent(
    viewModel: TransactionViewModel,
    itemState: ItemDetailsScreenData
) {
    val context = LocalContext.current
    // Tax type 1 uses the GST fields and the HSN code
    val isGstTax = context.getTransactionTaxType() == 1
    // Tax type 0 means no tax fields at all; any other value turns them on.
    val hasTaxFields = { context.getTransactionTaxType() != 0 }
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(com.zoho.invoicegenerator.R.dimen.common_layout_padding),
            end = dimensionResource(com.zoho.invoicegenerator.R.dimen.common_layout_padding)
        )
    ) {
        val isTaxesEnabled = hasTaxFields()
        ItemNameField(
            viewModel = viewModel,
            itemState = itemState
        )
        if (isGstTax) {
            SpacerItem()
            HsnCodeField(
                viewModel = viewModel,
                itemState = itemState
            )
        }
        SpacerItem()
        // When taxes are off, the quantity field gets the short height, to match the row's layout
        // without tax fields below it.
        PriceQuantityRow(
            viewModel = viewModel,
            itemState = itemState,
            isRegularLayout = !isTaxesEnabled
        )
        if (isTaxesEnabled) {
            SpacerItem()
            TaxSection(
                viewModel = viewModel,
                showIndianTax = isGstTax,
                itemState = itemState
            )
            // The breakup shows only for a positive price and at least one positive rate. All
            // three rates are checked whatever the tax type, so a leftover VAT rate is enough to
            // show a GST breakup.
            val price = NumberFormatUtil.parseDecimal(itemState.price)
            val gstDetails = itemState.gstDetails
            if (price > BigDecimal.ZERO && (NumberFormatUtil.parseDecimal(gstDetails.gstRate) > BigDecimal.ZERO ||
                        NumberFormatUtil.parseDecimal(gstDetails.cessRate) > BigDecimal.ZERO ||
                        NumberFormatUtil.parseDecimal(itemState.vatDetails.vatRate) > BigDecimal.ZERO)
            ) {
                SpacerItem()
                PriceBreakup(
                    itemState = itemState,
                    isRegularLayout = isGstTax
                )
            }
        }
        SpacerItem()
    }
}

/**
 * Mandatory, multi-line item name field with a minimum height; its error text comes from the
 * state's nameError.
 */
@Composable
fun ItemNameField(
    viewModel: TransactionViewModel,
    itemState: ItemDetailsScreenData,
) {
    WithTitleContent(
        title = stringResource(com.zoho.invoicegenerator.R.string.item_name_label),
        isMandatory = true
    ) {
        InvoiceTextField(
            modifier = Modifier.fillMaxWidth(),
            textValue = itemState.name,
            onValueChange = { viewModel.onItemNameChange(it) },
            singleLine = false,
            hint = stringResource(com.zoho.invoicegenerator.R.string.item_name_hint),
            isError = itemState.nameError != null,
            errorString = itemState.nameError,
            requestFocus = itemState.requestFocus,
            minHeight = dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_70dp)
        )
    }
}

/**
 * Fixed-height bar in the primary colour that holds a full-width Done button. A tap only calls
 * validateItem, and the view model decides what happens next.
 */
@Composable
fun DoneButton(
    viewModel: TransactionViewModel,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .height(dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_80dp))
            .background(color = MaterialTheme.colorScheme.primary, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        PrimaryButton(
            text = stringResource(com.zoho.invoicegenerator.R.string.done),
            modifier = Modifier
                .padding(dimensionResource(com.zoho.invoicegenerator.R.dimen.common_layout_inner_padding))
                .padding(
                    start = dimensionResource(com.zoho.invoicegenerator.R.dimen.common_layout_inner_padding),
                    end = dimensionResource(com.zoho.invoicegenerator.R.dimen.common_layout_inner_padding)
                )
                .fillMaxWidth()
                .height(dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_48dp)),
            onClick = { viewModel.validateItem() },
        )
    }
}

/**
 * Price and quantity fields in one row, with the price at 45% width. When taxes are on, an info
 * line below says the price excludes tax.
 */
@Composable
fun PriceQuantityRow(
    viewModel: TransactionViewModel,
    itemState: ItemDetailsScreenData,
    isRegularLayout: Boolean
) {
    val context = LocalContext.current
    Row {
        WithTitleContent(
            modifier = Modifier.fillMaxWidth(fraction = 0.45f),
            title = stringResource(com.zoho.invoicegenerator.R.string.price_label),
            isMandatory = true
        ) {
            // The currency symbol comes from the view model as a leading label. The price keyboard
            // is numeric, while the quantity keyboard allows decimals.
            InvoiceTextField(
                textValue = itemState.price,
                onValueChange = { viewModel.onPriceChange(it) },
                leadingIcon = {
                    Text(text = viewModel.getCurrencySymbol(context))
                },
                hint = "0.00",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = itemState.priceError != null,
                errorString = itemState.priceError,
                requestFocus = itemState.requestFocus,
                isNumberField = true,
                isAmountField = true
            )
        }
        SpacerItem()
        WithTitleContent(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            title = stringResource(com.zoho.invoicegenerator.R.string.quantity_label),
            isMandatory = true
        ) {
            InvoiceTextField(
                modifier = Modifier.fillMaxWidth(),
                textValue = itemState.quantity.value,
                onValueChange = { viewModel.onQuantityChange(it) },
                leadingIcon = {
                    CommonIcon(
                        modifier = Modifier.clickable { viewModel.decrementQuantity(itemState) },
                        resId = com.zoho.invoicegenerator.R.drawable.ic_invoice_decrement_icon
                    )
                },
                trailingIcon = {
                    CommonIcon(
                        modifier = Modifier.clickable { viewModel.incrementQuantity(itemState) },
                        resId = com.zoho.invoicegenerator.R.drawable.ic_invoice_increment_icon
                    )
                },
                fontSize = textSizeResource(com.zoho.invoicegenerator.R.dimen.extra_large_text_size),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                textAlign = TextAlign.Center,
                isError = itemState.quantityError != null,
                errorString = itemState.quantityError,
                requestFocus = itemState.requestFocus,
                textStyle = MaterialTheme.typography.titleMedium,
                hasShortHeight = isRegularLayout,
                alignment = Alignment.Center,
                isQuantityField = true
            )
        }
    }

    // Tax type is read again here, separately from the caller's reading.
    val isTaxesEnabled = LocalContext.current.getTransactionTaxType() != 0
    // The tax-exclusive hint is hidden while the price has an error, so it never sits under the
    // error text.
    if (isTaxesEnabled && itemState.priceError == null) {
        Row(
            modifier = Modifier.padding(
                top = dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_3dp),
                start = dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_3dp)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonIcon(
                modifier = Modifier.size(dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_15dp)),
                resId = com.zoho.invoicegenerator.R.drawable.ic_info_icon
            )
            SpacerItem(dimensionResource(com.zoho.invoicegenerator.R.dimen.padding_2dp))
            InvoiceText(
                text = stringResource(com.zoho.invoicegenerator.R.string.tax_exclusive_hint)
            )
        }
    }
}

/**
 * Builds one line of text that shows how the item total is made up, then renders it. The GST
 * branch runs when isRegularLayout is true, and the VAT branch runs otherwise.
 */
@Composable
fun PriceBreakup(itemState: ItemDetailsScreenData, isRegularLayout: Boolean) {
    WithTitleContent(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(com.zoho.invoicegenerator.R.string.item_price_breakup)
    ) {
        val gstDetails = itemState.gstDetails
        val price = itemState.price
        val quantity = itemState.quantity
        // Price times quantity is passed through asCurrency and parsed back, so every tax below is
        // computed on the currency-formatted product and not on the raw one.
        val itemAmount = NumberFormatUtil.parseDecimal(
            NumberFormatUtil.asCurrency(
                NumberFormatUtil.parseDecimal(price).multiply(NumberFormatUtil.parseDecimal(quantity.value))
            )
        )
        // Stays empty when no tax amount is positive, and the result is then just " = total", with
        // nothing before the equals sign.
        var breakUp = ""
        val breakUpString = if (isRegularLayout) {
            val isIgst = gstDetails.gstType == 1
            // Other GST types apply half the rate twice
            val gstRate = if (isIgst) {
                NumberFormatUtil.parseDecimal(gstDetails.gstRate)
            } else {
                // For GST type 1 (IGST) the full rate applies once. For any other GST type, an 18
                // rate becomes 9, and that half-rate amount is added twice.
                NumberFormatUtil.parseDecimal(gstDetails.gstRate).divide(BigDecimal(2))
            }
            val gstAmount = AmountCalculator.getTaxAmount(
                totalItemsAmount = itemAmount,
                tax = gstRate
            )
            val cessAmount = AmountCalculator.getTaxAmount(
                totalItemsAmount = itemAmount,
                tax = NumberFormatUtil.parseDecimal(gstDetails.cessRate)
            )
            // The total starts as amount plus one GST share plus cess; for the split case the
            // second share is added below.
            var total = itemAmount.add(gstAmount).add(cessAmount)
            if (gstAmount > BigDecimal.ZERO || cessAmount > BigDecimal.ZERO) {
                // The text starts as "(price * quantity) + " and gains one "G + " per GST share.
                // With gstAmount G and cess C in the split case, it reads "(price * quantity) + G
                // + G + C = amount+2G+C", with each value formatted by asCurrency.
                var text = "(${NumberFormatUtil.asCurrency(NumberFormatUtil.parseDecimal(price))} * " +
                        "${NumberFormatUtil.asCurrency(NumberFormatUtil.parseDecimal(quantity.value))}) + "
                if (gstAmount > BigDecimal.ZERO) {
                    text = "$text${NumberFormatUtil.asCurrency(gstAmount)} + "
                    if (!isIgst) {
                        total = total.add(gstAmount)
                        text = "$text${NumberFormatUtil.asCurrency(gstAmount)} + "
                    }
                }
                // Cess is added last when positive. removeSuffix strips the trailing " + " that
                // the last GST share leaves when there is no cess.
                breakUp = (if (cessAmount > BigDecimal.ZERO) {
                    text + NumberFormatUtil.asCurrency(cessAmount)
                } else text).removeSuffix(" + ")
            }
            "$breakUp = ${NumberFormatUtil.asCurrency(total)}"
        } else {
            // VAT branch: one tax amount at the VAT rate. The text reads "amount + vat = total",
            // or just " = total" when the VAT amount is not positive.
            val taxToAdd = AmountCalculator.getTaxAmount(
                totalItemsAmount = itemAmount,
                tax = NumberFormatUtil.parseDecimal(itemState.vatDetails.vatRate)
            )
            val total = itemAmount.add(taxToAdd)
            val totalText = NumberFormatUtil.asCurrency(total)
            if (taxToAdd > BigDecimal.ZERO) {
                val text = NumberFormatUtil.asCurrency(itemAmount) + " + "
                // The inner check repeats the outer one, so the text always gets the VAT amount
                // and its trailing " + ", which removeSuffix then strips.
                breakUp = (if (taxToAdd > BigDecimal.ZERO) {
                    "$text${NumberFormatUtil.asCurrency(taxToAdd)} + "
                } else text).removeSuffix(" + ")
            }
            "$breakUp = $totalText"
        }
        InvoiceBodyText(breakUpString)
    }
}

/**
 * GST and cess fields when showIndianTax is true, otherwise one VAT percentage field. Each edit
 * goes to the matching view model handler, and each error comes from the matching details object.
 */
@Composable
fun TaxSection(
    viewModel: TransactionViewModel,
    showIndianTax: Boolean,
    itemState: ItemDetailsScreenData
) {
    if (showIndianTax) {
        TaxFields(
            viewModel = viewModel,
            itemState = itemState,
        )
    } else {
        WithTitleContent(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(com.zoho.invoicegenerator.R.string.vat)
        ) {
            InvoiceTextField(
                textValue = itemState.vatDetails.vatRate,
                onValueChange = { viewModel.onVatRateChange(it) },
                hint = stringResource(com.zoho.invoicegenerator.R.string.vat_tax_percentage),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = itemState.vatDetails.vatRateError != null,
                errorString = itemState.vatDetails.vatRateError,
                requestFocus = itemState.requestFocus,
                hasShortHeight = true,
                isPercentageField = true
            )
        }
    }
}
