package app.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.company.details.ItemDetailsScreenData
import app.invoice.events.TransactionEvent
import app.invoice.support.AmountCalculator
import app.invoice.ui2.EditableLabelField
import app.invoice.ui2.ItemRow
import app.invoice.ui2.LabelValueRow
import app.model2.InvoiceSummary
import app.prefs.getInvoiceEdition
import app.settings.ui.NumberFormatUtil
import app.ui.components.AppTextField
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel
import app.ui.theme.accentCheckboxColors

/*
 * The invoice's amounts on the guest invoice screen: a line item's card and the totals under the
 * items, worked out by AmountCalculator.
 */

/**
 * One line item: its place ("1."), the item, and its amount (label). While rows are selected it
 * carries a check box, whose click runs onClick.
 */
@Composable
fun ItemCard(
    item: ItemDetailsScreenData,
    label: String,
    position: String,
    modifier: Modifier,
    showSelection: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.common_layout_inner_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showSelection) {
            Checkbox(checked = item.isSelected.value, onCheckedChange = { onClick() }, colors = accentCheckboxColors())
        }
        Text(position, Modifier.padding(end = dimensionResource(R.dimen.common_layout_inner_padding)))
        ItemRow(item, Modifier.weight(1f))
        Text(label, fontWeight = FontWeight.Bold)
    }
}

/**
 * The totals of the invoice (item): the subtotal, the taxes of the edition (edition 0: one global
 * tax rate on the subtotal, under its own label; others: each tax by name and rate) and the total.
 * The subtotal, tax and total labels can be renamed. AmountCalculator keeps the figures, which the
 * view model saves with the invoice.
 */
@Composable
fun TotalsSection(item: InvoiceSummary, viewModel: TransactionViewModel, navController: NavController) {
    val state = viewModel.getTransactionState()
    val edition = getInvoiceEdition(LocalContext.current)
    // Read so that a changed row list recomputes the totals
    state.itemsList.size
    AmountCalculator.calculate(item.items, edition, state.globalTax)
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.common_layout_inner_padding))) {
        AmountLine(
            state.subTotalLabel,
            stringResource(R.string.subtotal),
            NumberFormatUtil.formatNumber(AmountCalculator.subTotal)
        ) { viewModel.onEvent(TransactionEvent.SubTotalLabelChanged(it)) }
        if (edition == 0) {
            AmountLine(
                state.globalTaxLabel,
                stringResource(R.string.default_tax_name),
                NumberFormatUtil.formatNumber(AmountCalculator.getDiscountAmount())
            ) { viewModel.onEvent(TransactionEvent.GlobalTaxLabelChanged(it)) }
            AppTextField(
                modifier = Modifier.fillMaxWidth(0.5f),
                input = state.globalTax,
                onTextFieldValueChange = { viewModel.onEvent(TransactionEvent.GlobalTaxUpdated(it)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = state.globalTaxError != null,
                errorMessage = state.globalTaxError,
                showError = state.showValidationErrors,
                minHeight = 0.dp
            )
        } else {
            AmountCalculator.taxAmounts?.forEach { (name, amount) ->
                LabelValueRow(name, NumberFormatUtil.formatNumber(amount))
            }
        }
        GrandTotal(NumberFormatUtil.formatNumber(AmountCalculator.totalAmount), viewModel, navController)
        TaxBreakdown(viewModel)
    }
}

/**
 * The total row: its renamable label and the amount (label).
 */
@Composable
fun GrandTotal(label: String, viewModel: TransactionViewModel, navController: NavController) {
    AmountLine(
        viewModel.getTransactionState().totalLabel,
        stringResource(R.string.total),
        label,
        bold = true
    ) { viewModel.onEvent(TransactionEvent.TotalLabelChanged(it)) }
}

/**
 * The VAT summary of editions 2 and 3, while the items carry a tax: per rate, the taxable amount
 * and the VAT on it, as AmountCalculator last worked them out.
 */
@Composable
fun TaxBreakdown(viewModel: TransactionViewModel) {
    val edition = getInvoiceEdition(LocalContext.current)
    if ((edition != 2 && edition != 3) || !viewModel.getTransactionState().canShowVatSummary.value) return
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.vat_summary), fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onPrimary)
        AmountCalculator.vatBreakdown.forEach { (rate, row) ->
            LabelValueRow(
                "$rate% (${NumberFormatUtil.formatNumber(row.taxableAmount)})",
                NumberFormatUtil.formatNumber(row.taxAmount)
            )
        }
    }
}

@Composable
private fun AmountLine(label: String?, hint: String, amount: String, bold: Boolean = false, onLabelChange: (String) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        EditableLabelField(
            modifier = Modifier.weight(1f),
            text = label,
            onTextChanged = onLabelChange,
            hint = hint,
            singleLine = true
        )
        Text(amount, fontWeight = if (bold) FontWeight.Bold else null, color = MaterialTheme.colorScheme.onPrimary)
    }
}
