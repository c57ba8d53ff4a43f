/*
 * A bottom sheet that reads the view model's summary flow and the organisation's tax list. For a
 * taxable invoice it shows a tax picker; otherwise it shows exemption reason and authority fields.
 * Every edit goes to handleTaxIntent as a TaxChange intent. Each time the sheet becomes visible,
 * UpdateTaxDetailsCoroutine runs. Save calls applyInvoiceTax, which checks the summary, writes the
 * choice into uiState's invoice and then walks its lines; only a save that passes hides the
 * keyboard and the sheet.
 */
package app.invoice.create

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.invoice.event.TaxChange
import app.invoice.ui2.DropdownField
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.LabelText
import app.invoice.ui2.PrimaryButton
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.twoOptionRow
import app.promotion.BottomSheetLayout
import app.session.Country
import app.settings.ui.NumberFormatUtil
import app.ui.invoice.TransactionNumberField
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The invoice screen's sheet: the invoice's tax preference (the source form of the compiled
 * `BottomSheetContent` and `UpdateTaxBottomSheetContent`), on the screen's own view model.
 */
@Composable
fun BottomSheetContent(navController: NavController, sheetState: ModalBottomSheetState) {
    val viewModel: InvoiceViewModel = hiltViewModel()
    InvoiceTaxSheet(viewModel, sheetState)
}

/**
 * Taxable or not; a taxable invoice takes one of the organisation's taxes, an exempt one an
 * exemption reason and a tax authority (agency in Canada). Opening the sheet loads the invoice's
 * values; Save checks them ([applyInvoiceTax]) and closes the sheet.
 */
@Composable
fun InvoiceTaxSheet(viewModel: InvoiceViewModel, sheetState: ModalBottomSheetState) {
    val summary by viewModel.summary.collectAsState()
    // remember keeps one flow across recompositions. taxes is null until its first emission, and
    // orEmpty then gives an empty dropdown.
    val taxes by remember { viewModel.getAllTaxes() }.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    // Keyed on isVisible, the effect restarts on every show and hide but only does work when the
    // sheet has just become visible.
    LaunchedEffect(sheetState.isVisible) { if (sheetState.isVisible) UpdateTaxDetailsCoroutine(viewModel).run() }
    // Save reads the chosen tax from lineItems in the order of the dropdown's labels.
    viewModel.lineItems = ArrayList(taxes.orEmpty())
    Column {
        BottomSheetLayout(title = stringResource(R.string.tax), onClose = { scope.launch { sheetState.hide() } })
        HorizontalDivider()
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.common_layout_padding))
                .verticalScroll(rememberScrollState())
        ) {
            LabelText(text = stringResource(R.string.tax_preference_label))
            // Index 0 is the taxable option, so choosing it sends true and the other option false.
            twoOptionRow(
                stringResource(R.string.taxable_label),
                stringResource(R.string.non_taxable),
                if (summary.isTaxable) 0 else 1
            ) { index, _ -> viewModel.handleTaxIntent(TaxChange.TaxableTypeChanged(index == 0)) }
            VerticalSpacer()
            if (summary.isTaxable) {
                val options = taxes.orEmpty()
                // singleOrNull selects nothing when the id is missing or matches more than one
                // tax, leaving the field empty.
                val selected = options.singleOrNull { it.taxId == summary.taxId }
                // The chosen tax shows only its rate with a percent sign, while the options show
                // name and rate. The callback's index points into options, the same list the
                // labels were built from.
                DropdownField(
                    label = R.string.tax_rate_label,
                    value = selected?.let { NumberFormatUtil.formatNumber(it.taxPercentage) + "%" }.orEmpty(),
                    placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.tax)),
                    options = options.map { it.taxName + " [" + it.taxPercentageFormatted + "%]" },
                    isError = summary.fieldError.taxError != null
                ) { viewModel.handleTaxIntent(TaxChange.TaxChanged(options[it].taxId)) }
            } else {
                // Both callbacks send the same intent, so a typed reason that is not among the
                // suggestions is kept as it is.
                TransactionNumberField(
                    labelText = R.string.exemption_reason_label,
                    value = summary.taxExemptionCode,
                    isLoading = false,
                    suggestionOptionsToDisplay = summary.taxExemptions?.data,
                    errorMessage = summary.fieldError.taxExemptionError,
                    isRequired = true,
                    onOptionSelected = { viewModel.handleTaxIntent(TaxChange.TaxExemptionChanged(it)) },
                    onValueChange = { viewModel.handleTaxIntent(TaxChange.TaxExemptionChanged(it)) }
                )
                // Only the label depends on the tax region: Canada says agency, every other region
                // says authority.
                TransactionNumberField(
                    labelText = if (viewModel.preferenceRepo.getTaxRegion() == Country.canada) R.string.tax_agency_label else R.string.tax_authority_label,
                    value = summary.taxAuthorityName,
                    isLoading = false,
                    suggestionOptionsToDisplay = summary.taxAuthorities?.data,
                    errorMessage = summary.fieldError.taxAuthorityError,
                    isRequired = true,
                    onOptionSelected = { viewModel.handleTaxIntent(TaxChange.TaxAuthorityChanged(it)) },
                    onValueChange = { viewModel.handleTaxIntent(TaxChange.TaxAuthorityChanged(it)) }
                )
            }
            VerticalSpacer()
            // When the check fails, the sheet stays open, and the error applyInvoiceTax set shows
            // on its field through fieldError.
            PrimaryButton(text = stringResource(R.string.save), modifier = Modifier.fillMaxWidth()) {
                if (applyInvoiceTax(viewModel)) {
                    keyboard?.hide()
                    scope.launch { sheetState.hide() }
                }
            }
        }
    }
}

/**
 * Checks the sheet's values, stopping at the first gap: a taxable invoice needs a tax; an exempt one
 * an exemption reason, then an authority. When they hold, the invoice takes them (an exempt invoice
 * loses its tax) and each line's default tax is applied again; returns whether it saved.
 */
fun applyInvoiceTax(viewModel: InvoiceViewModel): Boolean {
    // The summary is read once, so intents arriving during the check are not seen.
    val summary = viewModel.summary.value
    // Branch order sets the check order. A taxable invoice with a tax passes whatever its
    // exemption fields hold, and a non-taxable one with both fields blank reports only the reason
    // error.
    val error = when {
        summary.isTaxable && summary.taxId.isNullOrBlank() -> summary.fieldError.copy(taxError = R.string.empty_tax_error)
        summary.isTaxable -> null
        summary.taxExemptionCode.isNullOrBlank() -> summary.fieldError.copy(taxExemptionError = R.string.empty_exemption_error)
        summary.taxAuthorityName.isNullOrBlank() -> summary.fieldError.copy(taxAuthorityError = R.string.empty_authority_error)
        else -> null
    }
    if (error != null) {
        // Only the failing field's error is set; copying from the current fieldError keeps errors
        // already shown on other fields.
        viewModel.summaryState.update { it.copy(fieldError = error) }
        return false
    }
    // The tax is looked up in lineItems, which the sheet fills from the tax flow. A null list or
    // no single match leaves tax null, so the invoice's tax id, name and rate are cleared.
    val tax = if (summary.isTaxable) viewModel.lineItems?.singleOrNull { it.taxId == summary.taxId } else null
    // When no invoice is loaded, details stays null and only the state copy is made.
    viewModel.uiState.update {
        it.copy(
            details = it.details?.copy(
                taxId = tax?.taxId, taxName = tax?.taxName, taxPercentage = tax?.taxPercentage,
                isTaxable = summary.isTaxable, taxExemptionCode = summary.taxExemptionCode,
                taxAuthorityName = summary.taxAuthorityName
            )
        )
    }
    // Each non-null line of the invoice read from state goes through applyDefaultNote after the
    // tax fields above were written.
    viewModel.state.value.details?.itemList?.forEach { if (it != null) viewModel.applyDefaultNote(it, viewModel.state.value.details) }
    return true
}
