/*
 * Builds an item form from TaxSettingsViewModel's state and sends every edit back as an ItemChange
 * event. A spinner shows until the details load. After that come name, rate and description and,
 * only for a tax-registered organisation, a tax section whose shape depends on whether the region
 * is India and whether the item is taxable. Effects watch the state for messages, errors and a
 * finished save or delete, on which the screen pops. A tax created elsewhere comes back through
 * the back stack's saved state.
 */
package app.item.create

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.Screen
import app.result.Result
import app.session.Country
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import invoice.tax.Tax
import item.change.ItemChange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import androidx.compose.material3.MaterialTheme
import app.ui.theme.accentTextButtonColors
import app.ui.theme.accentTextFieldColors
import app.ui.theme.accentSwitchColors
import app.invoice.ui2.FilledButton

/**
 * The create/edit-item screen (`create_item_screen`): name, rate, description and, when the
 * organisation charges tax, HSN/SAC, the tax preference, the intra- and inter-state GST (India) or
 * the tax, a new tax or tax group from a rate, and the exemption reason; then save and delete.
 * Saving or deleting hands the item's id to the previous screen and goes back.
 */
@Composable
fun ItemFormRoute(navController: NavController) {
    // Two flows are collected: the item form state and, separately, the new-tax-rate state that is
    // edited further down.
    val viewModel: TaxSettingsViewModel = hiltViewModel()
    val uiState = viewModel.uiStateFlow.collectAsState()
    val taxRate by viewModel.taxRateStateFlow.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    // Keyed on the view model, so it starts once per instance and is cancelled when the route
    // leaves composition.
    LaunchedEffect(viewModel) { SaveUiStateContinuation(viewModel)() }
    // Keyed on the message itself, so each new non-null message shows one toast. The same message
    // set twice in a row does not re-run the effect.
    LaunchedEffect(state.userMessage) { state.userMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    // Re-runs whenever the flag flips; only a true value shows the toast and pops the screen.
    LaunchedEffect(state.apiState.isDetailsSavedOrDeleted) {
        if (state.apiState.isDetailsSavedOrDeleted) {
            state.apiState.toastMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            SaveEntityIdAndPop(navController, uiState)()
        }
    }
    // A tax made in the tax creation sheet comes back under this key, as NewTaxNameCallback takes it.
    val entryState = navController.currentBackStackEntry?.savedStateHandle
    // Reads from the entry that shows this route. With no entry or no stored value, the flow holds
    // null and nothing happens.
    val newTax = entryState?.getStateFlow<String?>("update_newly_added_tax", null)?.collectAsState()
    LaunchedEffect(newTax?.value) {
        // The key is removed once the tax has been applied, so the handle no longer holds it.
        newTax?.value?.let { viewModel.handleEvent(ItemChange.TaxChanged(it, false)); entryState.remove<String>("update_newly_added_tax") }
    }
    // The dialog stays until ResetFlagsFunction runs; the OK button and a tap outside both call
    // it.
    state.apiState.errorState?.let { error ->
        AlertDialog(
            onDismissRequest = ResetFlagsFunction(viewModel),
            confirmButton = { TextButton(onClick = ResetFlagsFunction(viewModel), colors = accentTextButtonColors()) { Text(stringResource(R.string.ok)) } },
            text = { Text(error.message.orEmpty()) }
        )
    }
    val details = state.details
    // Because of this early return, nothing below, including the tax loading, is composed until
    // details exist and no request is loading.
    if (details == null || state.apiState.isLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary) }
        return
    }
    // Read again after a new tax or tax group is chosen, since it was stored with the others.
    val taxes by produceState(emptyList<Tax>(), details.gst, details.iGst, details.taxID) {
        @Suppress("UNCHECKED_CAST")
        value = viewModel.getAllTaxes().first() as List<Tax>
    }
    val isIndia = viewModel.preferenceRepo.getTaxRegion() == Country.india
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(dimensionResource(R.dimen.padding_15dp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_10dp))
    ) {
        ItemField(details.itemName, R.string.item_name_label, state.fieldError.nameError) { viewModel.handleEvent(ItemChange.ItemNameChanged(it)) }
        ItemField(details.rate, R.string.price_label, state.fieldError.rateError, KeyboardType.Decimal) { viewModel.handleEvent(ItemChange.SalesRateChanged(it)) }
        ItemField(details.itemDescription, R.string.item_description, null) { viewModel.handleEvent(ItemChange.DescriptionChanged(it)) }
        // The whole tax section, including the exemption field, is skipped unless the organisation
        // is tax-registered.
        if (viewModel.preferenceRepo.isTaxRegistered) {
            if (isIndia) {
                ItemField(details.hsn, R.string.hsn_code_label, state.fieldError.hsnOrSacError) { viewModel.handleEvent(ItemChange.HSNChanged(it)) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.taxable_label), Modifier.weight(1f))
                Switch(details.isTaxable, { viewModel.handleEvent(ItemChange.TaxableTypeChanged(it)) }, colors = accentSwitchColors())
            }
            if (details.isTaxable && isIndia) {
                // && binds tighter than ||, so this keeps intra-state tax groups and any nil
                // entry. An intra-state entry whose taxType is "tax" is left out.
                TaxPicker(R.string.gst_tax, taxes.filter { it.taxSpecification == "intra" && it.taxType == "tax_group" || it.taxSpecification == "nil" }, details.gst) {
                    viewModel.handleEvent(ItemChange.GSTChanged(it))
                }
                // Here any inter-state entry of any type qualifies, plus the nil ones.
                TaxPicker(R.string.igst_tax, taxes.filter { it.taxSpecification == "inter" || it.taxSpecification == "nil" }, details.iGst) {
                    viewModel.handleEvent(ItemChange.IGSTChanged(it))
                }
            } else if (details.isTaxable) {
                // Outside India, every tax is offered without filtering.
                TaxPicker(R.string.tax, taxes, details.taxID) { viewModel.handleEvent(ItemChange.TaxChanged(it, false)) }
                TextButton({ navController.navigate(Screen.TaxCreationScreen.instance.route) }, colors = accentTextButtonColors()) { Text(stringResource(R.string.new_tax)) }
            } else {
                // An untaxable item asks for an exemption reason in every region.
                ItemField(details.taxExemptionCode, R.string.exemption_reason_label, state.fieldError.taxExemptionError) {
                    viewModel.handleEvent(ItemChange.TaxExemptionChanged(it))
                }
            }
            if (details.isTaxable && isIndia) {
                // Edits go straight into mutableTaxStateFlow and clear its percentage error on
                // each keystroke, so a stale error disappears as soon as the rate changes.
                ItemField(taxRate.taxPercentage, R.string.new_tax, taxRate.fieldError.taxPercentageError, KeyboardType.Decimal) { rate ->
                    viewModel.mutableTaxStateFlow.update { it.copy(taxPercentage = rate, fieldError = it.fieldError.copy(taxPercentageError = null)) }
                }
                // Both buttons validate the rate first; an invalid rate sends nothing.
                Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_10dp))) {
                    // India: a new IGST rate (request 4) or a CGST + SGST/UTGST group (request 5).
                    OutlinedButton({ if (viewModel.validateTaxRate()) viewModel.sendApiRequest(4, true) { viewModel.createTax() } }, colors = accentTextButtonColors()) {
                        Text(stringResource(R.string.igst_tax))
                    }
                    OutlinedButton({
                        if (viewModel.validateTaxRate()) viewModel.sendApiRequest(5, true) { viewModel.createTaxGroup() as Result<*> }
                    }, colors = accentTextButtonColors()) { Text(stringResource(R.string.gst_tax)) }
                }
            }
        }
        // Save and delete sit at the end of the scrolling column, after every field.
        SaveButtonBar(viewModel)
    }
}

/** Save, and for an item that exists, delete; each logs its event first, as SaveClickAction and DeleteItemAction do. */
@Composable
fun SaveButtonBar(viewModel: TaxSettingsViewModel) {
    // Delete appears only for a non-null, non-blank itemId. The analytics event name is chosen by
    // null alone, so an empty id logs edit_item yet offers no delete.
    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_10dp))) {
        FilledButton(stringResource(R.string.save)) {
            AppticsHelper.logAnalyticsEvent(if (viewModel.itemId == null) "create_item" else "edit_item", "item_creation_i_lite", null)
            // Saving is handed to RefreshDataAction, which is invoked right after the event is
            // logged.
            RefreshDataAction(viewModel)()
        }
        if (!viewModel.itemId.isNullOrBlank()) {
            OutlinedButton({
                AppticsHelper.logAnalyticsEvent("delete_item", "item_creation_i_lite", null)
                viewModel.sendApiRequest(3, true) { viewModel.deleteItem() }
            }, colors = accentTextButtonColors()) { Text(stringResource(R.string.delete)) }
        }
    }
}

/**
 * A null value shows as empty. Any error resource both turns the field red and shows its text as
 * supporting text.
 */
@Composable
private fun ItemField(value: String?, label: Int, error: Int?, keyboard: KeyboardType = KeyboardType.Text, onChange: (String) -> Unit) {
    // keyboard only picks the soft keyboard type, for example Decimal for the rate; it does not
    // restrict which characters can be entered.
    OutlinedTextField(
        value.orEmpty(), onChange, Modifier.fillMaxWidth(),
        label = { Text(stringResource(label)) },
        supportingText = error?.let { { Text(stringResource(it)) } },
        isError = error != null,
        keyboardOptions = KeyboardOptions(keyboardType = keyboard),
        colors = accentTextFieldColors()
    )
}

/** A tax chosen from a list: the chosen one's name and rate, or "Non-taxable" for none. */
@Composable
private fun TaxPicker(label: Int, taxes: List<Tax>, selectedId: String?, onSelect: (String?) -> Unit) {
    // The open state is remembered per picker, so the GST and IGST pickers open independently.
    val expanded = remember { mutableStateOf(false) }
    // When nothing matches, either because the id is null or because it is missing from this
    // picker's filtered list, the button reads Non-taxable.
    val selected = taxes.firstOrNull { it.taxID == selectedId }
    Box {
        OutlinedButton({ expanded.value = true }, Modifier.fillMaxWidth(), colors = accentTextButtonColors()) {
            Text(stringResource(label) + ": " + (selected?.let { "${it.taxName} [${it.taxPercentageFormatted}%]" } ?: stringResource(R.string.non_taxable)))
        }
        DropdownMenu(expanded.value, { expanded.value = false }) {
            // The first entry reports null. Every entry reports its choice before closing the
            // menu.
            DropdownMenuItem({ Text(stringResource(R.string.non_taxable)) }, { onSelect(null); expanded.value = false })
            taxes.forEach { tax ->
                DropdownMenuItem({ Text("${tax.taxName} [${tax.taxPercentageFormatted}%]") }, { onSelect(tax.taxID); expanded.value = false })
            }
        }
    }
}

/** The form's parts name a tax's id `taxId`. */
var Tax.taxId: String
    get() = taxID
    set(value) { taxID = value }

/** The JSON of a new tax: its name, rate and specific type (cgst, sgst, utgst, igst). */
fun NumberFormatUtil.createTaxJson(taxName: String, taxPercentage: String, taxSpecificType: String): String =
    JSONObject().put("tax_name", taxName).put("tax_percentage", taxPercentage).put("tax_type", "tax")
        .put("tax_specific_type", taxSpecificType).toString()
