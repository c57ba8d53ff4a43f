/*
 * Renders the item edit form in Compose as a scrolling column of fields that read from the view
 * model's uiState and send each edit back through a view model method. The screen loads data only
 * while uiState has no details yet, watches the current back stack entry's saved state for an
 * "update_newly_added_tax" flag, and hands saving to ItemEditSaveAction. The tax section appears
 * only when isGstEnabled() is true and picks its layout from the tax region's position in Country.
 * Its ordinal 6 branch refills the view model's filteredItems and items lists during composition,
 * and the GST and IGST dropdowns map a chosen option index back into those same lists.
 */
package app.item.create

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.settings.ui.NumberFormatUtil
import app.settings.ui.ScreenTracker2
import app.invoice.create.ItemEditSaveAction
import app.invoice.create.TaxCalculator
import app.invoice.create.taxId
import app.invoice.ui2.EditableTextField
import app.invoice.ui2.LabeledTextField
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.session.Country
import app.invoice.ui2.DropdownField
import app.ui.invoice.EditTextField
import app.ui.invoice.TransactionNumberField
import app.ui.theme.textSizeResource
import com.zoho.invoicegenerator.R
import invoice.tax.Tax
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Builds the item edit form. Tax-refresh observation and screen tracking run from composition,
 * so they repeat on recomposition; loading starts once.
 */
@Composable
fun ItemEditScreen(navController: NavController?) {
    // hiltViewModel returns the view model held by the current ViewModelStore owner, so uiState
    // and the tax lists outlive recomposition.
    val viewModel: EditItemViewModel = hiltViewModel()
    // selectedTax is read on every composition but is only used by the first load below.
    val selectedTax = TaxCalculator.selectedTax
    // The null-details check skips reloading when the view model already holds details, for
    // example when the screen is composed again for the same view model. Launching in
    // viewModelScope ties the load to the view model, so it keeps running after this effect leaves
    // composition.
    LaunchedEffect(Unit) {
        if (viewModel.uiState.value.details == null) {
            viewModel.viewModelScope.launch {
                InitDataSuspend(viewModel, selectedTax)
            }
        }
    }
    // A null navController leaves this handle null, so no tax-refresh observation is set up.
    val navBackStack = navController?.currentBackStackEntry?.savedStateHandle
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val updateTax = navBackStack?.getLiveData<Boolean>("update_newly_added_tax")
    updateTax?.let {
        val lifeCycleOwner = LocalLifecycleOwner.current
        // The emitted value is ignored; any emission runs ItemEditUpdateTax with the view model
        // and the back stack handle, bounded by the composition's lifecycle owner.
        it.observe(lifeCycleOwner, ChangeObserver{
            ItemEditUpdateTax(viewModel, navBackStack)
        })
    }
    ScreenTracker2.track("item_edit_from_creation_i_lite")
    // nestedScroll with the interop connection lets this scrolling column cooperate with a
    // View-based scrolling parent.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(horizontal = dimensionResource(R.dimen.common_layout_padding))
    ) {
        // Fields render top to bottom in this order, each reading the same state snapshot
        // collected above.
        ItemNameField(viewModel, state)
        ItemDescriptionField(viewModel, state);
        HsnCodeField(viewModel, state)
        QuantityAndPriceRow(viewModel, state)
        TaxSection(viewModel, state, navController)
        SaveButton(viewModel, navController)
    }
}

@Composable
fun ItemDescriptionField(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    // A null details shows an empty multi-line box of fixed height; every change goes straight to
    // itemDescriptionUpdated.
    EditTextField(
        stringResId = R.string.item_description, enabled = true, readOnly = false,
        text = state.details?.itemDescription.orEmpty(),
        singleLine = false,
        height = dimensionResource(R.dimen.padding_90dp),
        onTextChanged = {
            viewModel.itemDescriptionUpdated(it)
        }
    )
}

@Composable
fun HsnCodeField(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    // The HSN field appears only when isGstEnabled() is true and the country is India. It
    // becomes read-only once details.isSelected is true, and is editable while details is null.
    if (viewModel.isGstEnabled() && viewModel.preferenceRepo.getTaxRegion() == Country.india) {
        // hsnOrSacError holds a string resource id, resolved to text here only when set.
        EditTextField(
            stringResId = R.string.hsn_code_label, enabled = true,
            text = state.details?.hsn.orEmpty(),
            readOnly = state.details?.isSelected ?: false,
            isError = state.fieldError.hsnOrSacError != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            errorMessage = state.fieldError.hsnOrSacError?.let { stringResource(it) },
            onTextChanged = {
                viewModel.hsnCodeChanged(it)
            }
        )
    }
}

@Composable
fun TaxSection(viewModel: EditItemViewModel, state: AddEditItemUiState, navController: NavController?) {
    if (viewModel.isGstEnabled()) {
        // taxes starts as an empty list, so the dropdowns below briefly show no options until
        // getTaxes() returns its list.
        val taxes by flow { emit(viewModel.getTaxes()) }.collectAsStateWithLifecycle(initialValue = emptyList())
        val country = viewModel.preferenceRepo.getTaxRegion()
        // The tax input depends on the configured country, matched by its position in Country
        when (country.ordinal) {
            0, 1, 3 -> {
                // singleOrNull yields null both when no tax matches taxID and when several share
                // it, which leaves the field blank.
                val selected = taxes.singleOrNull { state.details?.taxID == it.taxId }
                val label = if (viewModel.preferenceRepo.getTaxRegion() == Country.uk) R.string.vat else R.string.tax
                // A tax named "Sales" with taxPercentageFormatted "5" shows as "Sales [5%]".
                val value = selected?.let { it.taxName + " [" + it.taxPercentageFormatted + "%]" } ?: ""
                val placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.vat))
                val options = taxes.map { it.taxName + " [" + it.taxPercentageFormatted + "%]" }
                val addLabel = if (viewModel.preferenceRepo.getTaxRegion() == Country.uk) {
                    stringResource(R.string.new_vat)
                } else {
                    stringResource(R.string.new_tax)
                }
                // options is built from taxes in the same order, so the index passed to onSelected
                // indexes taxes directly.
                DropdownField(
                    label = label,
                    value = value,
                    placeholder = placeholder,
                    options = options,
                    addButtonText = addLabel,
                    onAddClicked = {
                        openNewTaxScreen(navController)
                    },
                    onSelected = {
                        viewModel.updateTax(taxes[it])
                    }
                )
            }
            // These regions use TaxDropdown, which adds a leading non-taxable option and exemption
            // handling.
            2, 5, 7 -> {
                TaxDropdown(viewModel, state, taxes)
            }
            6 -> {
                // Both lists are replaced with fresh ones on every composition before refilling,
                // so repeated recompositions do not pile up duplicate taxes.
                viewModel.filteredItems = ArrayList()
                viewModel.items = ArrayList()
                // Index 0 of both option lists is the non-taxable entry, so option i above 0
                // matches list entry i - 1 in GstDropdown and IgstDropdown.
                val gstOptions = ArrayList<String>()
                val igstOptions = ArrayList<String>()
                gstOptions.add(stringResource(R.string.non_taxable))
                igstOptions.add(stringResource(R.string.non_taxable))
                for (tax in taxes) {
                    // Since && binds tighter than ||, a tax enters the GST list when it is an
                    // intra tax_group or when its specification is "nil" whatever its type; "nil"
                    // taxes land in both lists.
                    if (tax.taxSpecification == "intra" && tax.taxType == "tax_group" || tax.taxSpecification == "nil") {
                        viewModel.filteredItems?.add(tax)
                        gstOptions.add(tax.taxName + " [" + tax.taxPercentageFormatted + "%]")
                    }
                    if (tax.taxSpecification == "inter" || tax.taxSpecification == "nil") {
                        viewModel.items?.add(tax)
                        igstOptions.add(tax.taxName + " [" + tax.taxPercentageFormatted + "%]")
                    }
                }
                // "inter" shows the IGST list, "intra" shows GST with the current selection, and
                // any other taxType, including null details, shows GST with showNonTaxable set to
                // false.
                if (state.details?.taxType == "inter") {
                    //IGST
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        IgstDropdown(viewModel, igstOptions, state)
                    }
                } else {
                    when(state.details?.taxType) {

                        "intra" -> {
                            //GST
                            Column(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                GstDropdown(viewModel, gstOptions, state)
                            }
                        }
                        else -> {
                            Column(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                GstDropdown(viewModel, gstOptions, state, false)
                            }
                        }
                    }
                }
            }
            // These regions get a plain dropdown with no add button and no non-taxable entry; any
            // other ordinal shows no tax field, only the spacer.
            8, 9, 10, 12 -> {
                val selected = taxes.singleOrNull { state.details?.taxID == it.taxId }
                val value = selected?.let { it.taxName + " [" + it.taxPercentageFormatted + "%]" } ?: ""
                val placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.tax))
                val options = taxes.map { it.taxName + " [" + it.taxPercentageFormatted + "%]" }
                DropdownField(
                    label = R.string.tax,
                    value = value,
                    placeholder = placeholder,
                    options = options,
                    onSelected = {
                        viewModel.updateTax(taxes[it])
                    }
                )
            }
            else -> {

            }
        }
        VerticalSpacer()
    }
}

@Composable
fun IgstDropdown(viewModel: EditItemViewModel, taxes: ArrayList<String>, state: AddEditItemUiState) {
    // The lookup uses the list filled by the ordinal 6 branch of TaxSection; with no single match
    // the field shows the non-taxable label.
    val taxValue = viewModel.items?.singleOrNull { it.taxId == state.details?.taxID }
    val tax = taxValue?.let {
        // Only the percentage is shown, not the tax name, so a matched 18 percent tax displays as
        // the formatted number followed by "%".
        NumberFormatUtil.formatNumber(it.taxPercentage) + "%"
    } ?: stringResource(R.string.non_taxable)
    DropdownField(
        label = R.string.igst_tax,
        value = tax,
        placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.tax)),
        options = taxes,
        onSelected = {
            viewModel.updateTax(if (it == 0) null else viewModel.items?.get(it - 1));
        },

    )
}

@Composable
fun GstDropdown(viewModel: EditItemViewModel, taxes: ArrayList<String>, state: AddEditItemUiState ,showNonTaxable: Boolean = true) {
    // With showNonTaxable false the current tax is not looked up and the field shows an empty
    // string.
    val taxValue = if (showNonTaxable) {
        viewModel.filteredItems?.singleOrNull { it.taxId == state.details?.taxID }
    } else {
        null;
    }
    val tax = taxValue?.let {
        NumberFormatUtil.formatNumber(it.taxPercentage) + "%"
    } ?:
    if (showNonTaxable)
        stringResource(R.string.non_taxable)
    else
        ""
    DropdownField(
        label = R.string.gst_tax,
        value = tax,
        placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.tax)),
        options = taxes,
        isError = showNonTaxable,
        onSelected = {
            viewModel.updateTax(if (it == 0) null else viewModel.filteredItems?.get(it - 1))
        },

    )
}

@Composable
fun TaxDropdown(viewModel: EditItemViewModel, state: AddEditItemUiState, taxes: List<Tax>) {
    val options = ArrayList<String>()
    // Australia labels the no-tax choice as tax exempt; the chosen label serves both as option 0
    // and as the fallback display text.
    val nontaxableValue = if (viewModel.preferenceRepo.getTaxRegion() == Country.australia) {
        R.string.tax_exempt_label
    } else {
        R.string.non_taxable
    }
    options.add(stringResource(id = nontaxableValue))

    for (tax in taxes) {
        options.add(tax.taxName + " [" + tax.taxPercentageFormatted + "%]")
    }
    val details = state.details
    // Not taxable gives null, shown as empty; a taxable customer shows the matching tax's
    // percentage or the fallback label; any other case, including null details, shows the fallback
    // label.
    val text = if (details != null && !details.isTaxable) {
        null
    } else if (details != null && details.isCustomerTaxable) {
        taxes.singleOrNull { it.taxId == details.taxID }
            ?.let {
                NumberFormatUtil.formatNumber(it.taxPercentage) + "%"
            } ?: stringResource(nontaxableValue)
    } else {
        stringResource(nontaxableValue)
    }

    Column {
        DropdownField(
            label = R.string.tax,
            value = text ?: "",
            placeholder = stringResource(R.string.select_a_choice, stringResource(R.string.tax)),
            options = options,
            isError = details != null && details.isTaxable && details.isCustomerTaxable,
            onSelected = {
                viewModel.onTaxSelected(taxes, it)
            }
        )
        // The exemption reason field appears only when the item and customer are both taxable and
        // the line itself is marked non-taxable.
        if (details != null && details.isTaxable && details.isCustomerTaxable && details.isNonTaxableLineItem) {
            VerticalSpacer()
            TransactionNumberField(
                labelText = R.string.exemption_reason_label, isLoading = false,
                value = details.taxExemptionCode,
                readOnly = false,
                suggestionOptionsToDisplay = state.taxExemptions?.data,
                isError = mutableStateOf(state.fieldError.taxExemptionError != null),
                errorMessage = state.fieldError.taxExemptionError,
                modifier = Modifier,
                onValueChange = {
                    viewModel.taxExemptionChanged(it)
                },
                onOptionSelected = {
                    viewModel.taxExemptionSelectedFromSuggestion(it)
                },
            )
        }
    }
}

@Composable
fun ItemNameField(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    // nameError both flags the field as invalid and supplies the text shown beneath it.
    LabeledTextField(
        labelText = stringResource(R.string.item_name_label),
        isTextFieldManager = {
            EditableTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.details?.itemName,
                onValueChange = {
                    viewModel.itemNameChanged(it)
                },
                placeholder = stringResource(R.string.item_name_hint),
                isError = state.fieldError.nameError  != null,
                errorText = state.fieldError.nameError
            )
        }
    )
    VerticalSpacer()
}

@Composable
fun QuantityAndPriceRow(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    // Price takes 45 percent of the row width, and the quantity field, measured after it, fills
    // the remaining width.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        PriceField(viewModel, state)
        QuantityField(viewModel, state)
    }
    VerticalSpacer()
}

@Composable
fun QuantityField(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    LabeledTextField(
        modifier = Modifier.fillMaxWidth(),
        labelText = stringResource(R.string.quantity_label),
        isTextFieldManager = {
            EditableTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.details?.itemQuantity,
                onValueChange = {
                    viewModel.quantityChanged(it)
                },
                leadingIcon = {
                    DecreaseQuantityButton(state, viewModel)
                },
                trailingIcon = {
                    IncreaseQuantityButton(state, viewModel)
                },
                fontSize = textSizeResource(R.dimen.extra_large_text_size),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                textAlign = TextAlign.Center,
                isError = state.fieldError.quantityError != null,
                errorText = state.fieldError.quantityError,
                contentAlignment = Alignment.Center
            )
        }
    )
}

@Composable
fun PriceField(viewModel: EditItemViewModel, state: AddEditItemUiState) {
    LabeledTextField(
        modifier = Modifier.fillMaxWidth(0.45f),
        labelText = stringResource(R.string.price_label),
        isTextFieldManager = {
            EditableTextField(
                value = state.details?.rate,
                onValueChange = {
                    viewModel.itemRateUpdated(it)
                },
                leadingIcon = {
                    CurrencyPrefix(state, viewModel)
                },
                placeholder = "0.00",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
                isError = state.fieldError.rateError != null,
                errorText = state.fieldError.rateError,
                singleLine = true
            )
        }
    )
    VerticalSpacer()
}

@Composable
fun SaveButton(viewModel: EditItemViewModel, navController: NavController?) {
    TextButton(
        text = stringResource(R.string.save),
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            ItemEditSaveAction(viewModel, 1, navController).invoke()
        }
    )
    VerticalSpacer()
}
