/*
 * Builds the Compose form for a client's contact details: name, a tax number or place of supply
 * depending on the client's organisation edition, and a street, city, state, zip and country
 * address block. ClientDetailsForm and AddressSection read every value from
 * TransactionViewModel.getClientDetails() and send each edit back as a CompanyDetailsScreenEvent
 * through onClientEvent, so the view model holds all the state and these composables only render
 * it. ContactDetailsSheet attaches the view model to the sheet host and hosts the form in a
 * scrolling box. The Done button checks the name locally and then passes the rest of the
 * validation to PlaceOfSupplyValidator, which shares the form's dialog state.
 */
package app.promotion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.company.details.CompanyDetailsScreenData
import app.invoice.events.CompanyProfileEvent as CompanyDetailsScreenEvent
import app.invoice.ui2.DropdownField
import app.invoice.ui2.LabeledTextField
import app.invoice.ui2.TextButton
import app.invoice.ui2.TextFields
import app.invoice.ui2.VerticalSpacer
import app.invoice.ui2.showAlertDialog
import app.prefs.getInvoiceEdition
import app.settings.ui.TrackScreen
import app.settings.ui.NumberFormatUtil.isNotBlankString
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

/**
 * Takes plain data and an event callback rather than the view model, so any screen holding
 * CompanyDetailsScreenData can reuse it.
 */
@Composable
fun CityStateFields(companyState: CompanyDetailsScreenData,
                    onEvent: (CompanyDetailsScreenEvent) -> Unit
) {
    Row {
        // In a Row the city field takes 45% of the width and the state field fills the rest; on a
        // 400dp row, city gets 180dp.
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(R.string.city),
            content = {
                TextFields.TextFieldWithDefaults(
                    modifier = Modifier.fillMaxWidth(),
                    value = companyState.city,
                    onValueChange = remember(onEvent) { TextChangeEventMapper(onEvent) },
                    isError = companyState.cityError != null,
                    supportingText = companyState.cityError,
                    focusRequester = companyState.requestFocus
                )
            }
        )

        VerticalSpacer()
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.state),
            content = { StateField(companyState, onEvent) }
        )
    }
}

// Address section
@Composable
fun AddressSection(viewModel: TransactionViewModel, ) {
    LabeledTextField(
        label = stringResource(R.string.street_label),
        content = {
            TextFields.TextFieldWithDefaults(
                modifier = Modifier.fillMaxWidth(1f),
                value = viewModel.getClientDetails().street,
                onValueChange = { viewModel.onClientEvent(CompanyDetailsScreenEvent.StreetNameChanged(it)) },
                isError = (viewModel.getClientDetails().streetError != null), // Show error state
                supportingText = viewModel.getClientDetails().streetError,
                focusRequester = viewModel.getClientDetails().requestFocus
            )
        }
    )
    VerticalSpacer()
    // Passes the view model's onClientEvent as the callback, so city and state edits reach the
    // same handler as the street field.
    CityStateFields(viewModel.getClientDetails(), viewModel::onClientEvent)
    VerticalSpacer()
    ZipCountryFields(viewModel)
}

@Composable
fun ZipCountryFields(viewModel: TransactionViewModel, ) {
    Row {
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(R.string.zip_or_postal_code_label),
            content = {
                TextFields.TextFieldWithDefaults(
                    modifier = Modifier.fillMaxWidth(1f),
                    value = viewModel.getClientDetails().zipCode,
                    onValueChange = { viewModel.onClientEvent(CompanyDetailsScreenEvent.ZipCodeChanged(it)) },
                    isError =  false, // Show error state
                    supportingText = null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                )
            }
        )
        VerticalSpacer()

        LabeledTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.country),
            content = {
                TextFields.TextFieldWithDefaults(
                    modifier = Modifier.fillMaxWidth(1f),
                    value = viewModel.getClientDetails().country,
                    onValueChange = { viewModel.onClientEvent(CompanyDetailsScreenEvent.CountryChanged(it)) },
                    isError = (viewModel.getClientDetails().countryError != null), // Show error state
                    supportingText = viewModel.getClientDetails().countryError,
                    readOnly = true
                )
            }
        )
    }
}


@Composable
fun ClientDetailsForm( viewModel: TransactionViewModel) {
    val context = LocalContext.current
    // Both the local name check and PlaceOfSupplyValidator write these states, so showAlertDialog
    // below shows whichever message was set last.
    val shouldShowDialog = remember { mutableStateOf(false) }
    val validationMessageState = remember { mutableStateOf("") }
    // Delegated property, so assigning validationMessage writes into validationMessageState, the
    // same object handed to the validator.
    var validationMessage by validationMessageState
    // Any edition other than 0 adds one extra row: edition 1 gets tax number plus place of supply,
    // and every other non-zero edition gets only the tax number at full width.
    val isIndiaOrUAE = viewModel.getClientDetails().orgEdition != 0

    Column {
        LabeledTextField(
            label = stringResource(R.string.client_name_label),
            isRequired = true,
            content = {
                Row {
                    // focusRequester is the same requestFocus object also given to the street,
                    // city and tax number fields.
                    TextFields.TextFieldWithDefaults(
                        modifier = Modifier.fillMaxWidth(1f),
                        value = viewModel.getClientDetails().userName,
                        onValueChange = { viewModel.onClientEvent(CompanyDetailsScreenEvent.UserNameChanged(it)) },
                        isError = (viewModel.getClientDetails().userNameError != null), // Show error state
                        placeholder = stringResource(R.string.customer_name_hint),
                        supportingText = viewModel.getClientDetails().userNameError,
                        focusRequester = viewModel.getClientDetails().requestFocus
                    )
                }
            }
        )

        if (isIndiaOrUAE) {
            VerticalSpacer()
            if (viewModel.getClientDetails().orgEdition == 1) {
                PlaceOfSupplySection(viewModel)
            } else {
                TaxNumberField(viewModel, Modifier.fillMaxWidth(1f))
            }
        }

        VerticalSpacer()
        AddressSection(viewModel)
        VerticalSpacer()

        // isNullOrBlank treats a name of only spaces as empty, so "   " opens the dialog and the
        // validator is never called.
        TextButton(text = stringResource(R.string.done),
            onClick = {
                if(viewModel.getClientDetails().userName.isNullOrBlank()){
                    //make validation message
                    validationMessage = context.resources.getString(R.string.customer_name_should_not_be_empty)
                    shouldShowDialog.value = true
                }
                else{
                    // Only reached with a non-blank name. The place of supply is checked against the
                    // line items, then the details are saved and the sheet closes.
                    PlaceOfSupplyValidator(viewModel, context, viewModel.getClientDetails(), shouldShowDialog, validationMessageState).invoke()
                }
            } ,
            modifier = Modifier.fillMaxWidth(1f))
        VerticalSpacer()
    }

    // Placed outside the Column so the dialog is composed on every pass and shows whenever
    // shouldShowDialog turns true.
    showAlertDialog(
        message = validationMessage,
        shouldShowDialog = shouldShowDialog,
    )

}

@Composable
fun ContactDetailsSheet(modifier: Modifier,viewModel: TransactionViewModel, sheetHost: ContactSheetHost) {
    val context=LocalContext.current
    // Keyed on context, so attach runs when the sheet first enters composition and again only if
    // the context changes, not on each recomposition.
    LaunchedEffect(context) {
        sheetHost.attach(viewModel)
    }
    TrackScreen("contact_details_bottomsheet")
    // The scroll modifier is added after the caller's modifier, so the form scrolls inside
    // whatever size the caller sets.
    Box(modifier.verticalScroll(rememberScrollState())) {
        ClientDetailsForm(viewModel)
    }
}


@Composable
fun TaxNumberField(viewModel: TransactionViewModel, modifier: Modifier) {
    // The label follows orgEdition: 1 uses the GSTIN label, and any other value uses the TRN
    // label. The value is stored in gstInNumber either way.
    val labelName = stringResource(
        if (viewModel.getClientDetails().orgEdition == 1) R.string.gstin_number_label
        else R.string.trn_number_label
    )

    LabeledTextField(
        modifier = modifier,
        label = labelName,
        content = {
            TextFields.TextFieldWithDefaults(
                modifier = Modifier.fillMaxWidth(1f),
                value = viewModel.getClientDetails().gstInNumber,
                onValueChange = { viewModel.onClientEvent(CompanyDetailsScreenEvent.GSTinNumberChanged(it)) },
                isError = viewModel.getClientDetails().gstInNumberError != null,
                supportingText = viewModel.getClientDetails().gstInNumberError,
                focusRequester = viewModel.getClientDetails().requestFocus
            )
        }
    )
}

/**
 * Only composed for edition 1, so its TaxNumberField always shows the GSTIN label and shares the
 * row at 45% width.
 */
@Composable
fun PlaceOfSupplySection(viewModel: TransactionViewModel) {
    Row {
        TaxNumberField(viewModel, Modifier.fillMaxWidth(0.45f))
        VerticalSpacer()

        val groupLabel = stringResource(R.string.place_of_supply)
        LabeledTextField(modifier = Modifier.fillMaxWidth(1f),
            label=groupLabel,
            content={
                StateDropdown(viewModel)
            }
        )
    }
}

@Composable
fun StateDropdown(viewModel: TransactionViewModel) {
    val states = stringArrayResource(R.array.indian_states)
    // A blank placeOfSupply shows the first state in the array. No event is sent, so the stored
    // value stays blank until the user picks an entry.
    val selectedState =
        if (isNotBlankString(viewModel.getClientDetails().placeOfSupply)) viewModel.getClientDetails().placeOfSupply
        else states[0]

    DropdownField(
        modifier = Modifier.fillMaxWidth(1f),
        selectedValue = selectedState,
        options = states.toList(),
        onValueSelected = {  viewModel.onClientEvent(CompanyDetailsScreenEvent.PlaceOfSupplyChanged(it)) },
    )
}
@Composable
fun StateField(companyState: CompanyDetailsScreenData,
               onEvent: (CompanyDetailsScreenEvent) -> Unit) {
    val context = LocalContext.current
    // Reads the app-level invoice edition from prefs, not the client's orgEdition, so this choice
    // can differ from the one in ClientDetailsForm.
    if (getInvoiceEdition(context) == 1 || getInvoiceEdition(context) == 3) {
        // Show dropdown for India or UAE
        val states = if (getInvoiceEdition(context) == 1)
            stringArrayResource(id = R.array.indian_states)
        else
            stringArrayResource(id = R.array.uae_states)

        // As in StateDropdown, a blank state only displays the first entry and does not write it
        // back.
        val selectedState =
            if (isNotBlankString(companyState.state)) companyState.state else states[0]

        DropdownField(
            selectedValue = selectedState,
            options = states.toList(),
            onValueSelected = remember(onEvent) { SelectionHandler3(onEvent) },
        )
    } else {
        // Show plain text field
        TextFields.TextFieldWithDefaults(
            modifier = Modifier.fillMaxWidth(1f),
            value = companyState.state,
            onValueChange = remember(onEvent) { StateTextChangeMapper(onEvent) }
        )
    }
}
