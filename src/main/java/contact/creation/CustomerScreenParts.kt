/*
 * Builds the customer add/edit screen's frame and the bottom sheet for creating a tax from inside
 * it. The frame reads the customer state through uiState and reacts to its apiState: a finished
 * save or delete leads to a toast and back navigation, and an error leads to a toast. The tax
 * sheet instead collects the view model's addressStateFlow. It sends each field edit as a
 * TaxChange through handleAddressEvent and calls saveTax, and when that state reports the save
 * finished it runs SaveAndHideSheetAction. NewTaxSheet only wraps the tax content in insets
 * padding.
 */
package contact.creation

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.invoice.search.SearchNavigationAction
import app.invoice.ui2.AppTopBar
import app.invoice.ui2.TextButton
import app.session.Country
import com.zoho.invoicegenerator.R
import item.change.TaxChange

/**
 * The customer form's frame: the top bar with back and, for an existing customer, delete; the
 * form, scrollable, with a progress bar while a request runs; the save button. A save or delete
 * shows the server's message and goes back, handing the customer's id to the screen below; an
 * error shows its message.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreateCustomerContentComposable(
    viewModel: CreateCustomerViewModel,
    uiState: State<AddEditCustomerUiState>,
    showDeleteDialog: MutableState<Boolean>,
    context: Context,
    navController: NavController,
    isBackPressed: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
    isKeyboardOpen: State<Boolean>,
) {
    // The effects below are keyed on apiState's fields, so they run only when those fields change,
    // not on every recomposition.
    val apiState = uiState.value.apiState
    // Keyed on the flag, so the toast and navigation run once when it turns true. Turning false
    // restarts the effect, but the if skips it, and a flag that stays true runs nothing again.
    LaunchedEffect(apiState.isDetailsSavedOrDeleted) {
        if (apiState.isDetailsSavedOrDeleted) {
            apiState.toastMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            // Built and invoked at once rather than passed as a callback; it gets navController,
            // isBackPressed and the whole uiState.
            SearchNavigationAction(navController, isBackPressed, uiState).invoke()
        }
    }
    // Keyed on the error object, so a new error shows its toast again while the same error kept
    // across recompositions does not; an error with a null message shows nothing.
    LaunchedEffect(apiState.errorState) {
        apiState.errorState?.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the room left after the delete action, which
                // keeps that action at the row's end.
                Row(modifier = Modifier.weight(1f)) {
                    AppTopBar(
                        title = stringResource(if (viewModel.contactId == null) R.string.add_customer else R.string.edit_customer),
                        onBackClick = BackPressedHandler(context, navController, isBackPressed),
                    )
                }
                // showDeleteDialog is shared with the caller, which holds the confirmation
                // dialog's visibility.
                DeleteCustomerAction(showDeleteDialog, uiState, viewModel)
            }
        },
        bottomBar = { if (!apiState.isLoading || isKeyboardOpen.value) SaveButton(viewModel) },
        containerColor = MaterialTheme.colorScheme.primary,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            // The bar sits inside the scrolling column above the form, so it scrolls away with the
            // content.
            if (apiState.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.secondary)
            // ContactSection gets uiState.value, so this column recomposes whenever the state
            // object changes.
            ContactSection(viewModel, uiState.value, sheetState, navController)
        }
    }
}

/** The new-tax sheet, padded for the navigation bar and the keyboard. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewTaxSheet(viewModel: CreateCustomerViewModel, sheetState: ModalBottomSheetState) {
    // union takes, for each side, the larger of the navigation-bar and keyboard insets, so the
    // sheet's content stays above whichever is taller.
    Column(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime))) {
        CreateTaxBottomSheetContent(viewModel, sheetState)
    }
}

/**
 * The new tax: its name, percentage and, where the country has them, authority (with the
 * value-added choice for Canada); Save creates it, makes it the customer's tax and closes the
 * sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreateTaxBottomSheetContent(viewModel: CreateCustomerViewModel, sheetState: ModalBottomSheetState) {
    // The tax form's state comes from addressStateFlow, apart from the customer uiState;
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val taxState = viewModel.addressStateFlow.collectAsStateWithLifecycle().value
    // The scope belongs to this composable, so work launched from it is cancelled if the sheet
    // content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Runs the save-and-hide action once each time the tax save flag turns true.
    LaunchedEffect(taxState.apiState.isDetailsSavedOrDeleted) {
        if (taxState.apiState.isDetailsSavedOrDeleted) SaveAndHideSheetAction(viewModel, coroutineScope, sheetState).invoke()
    }
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_padding))) {
        // With an empty body, the titled section serves only as the sheet's heading.
        CustomerTitledSection(title = stringResource(R.string.new_tax)) {}
        // A non-null taxNameError both marks the field invalid and is the text shown under it.
        EditTextField(
            defaultLabelRes = R.string.tax_name_label,
            value = taxState.taxName,
            showRequiredAsterisk = true,
            validationState = taxState.fieldError.taxNameError != null,
            error = taxState.fieldError.taxNameError,
            onTextInputChange = { viewModel.handleAddressEvent(TaxChange.TaxNameChange(it)) },
        )
        // The decimal keyboard only shapes typing; the text still goes to the view model as a
        // string.
        EditTextField(
            defaultLabelRes = R.string.tax_rate_label,
            value = taxState.taxPercentage,
            showRequiredAsterisk = true,
            validationState = taxState.fieldError.taxPercentageError != null,
            error = taxState.fieldError.taxPercentageError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            onTextInputChange = { viewModel.handleAddressEvent(TaxChange.TaxPercentageChange(it)) },
        )
        // The country picks the extra fields. Canada, the US and Australia get the authority
        // field, which is labelled agency for Canada, and only Canada gets the value-added choice.
        // Any other country gets just name and rate.
        val country = viewModel.preferenceRepository.getCountry()
        if (country == Country.canada || country == Country.us || country == Country.australia) {
            // Suggestions are the loaded authorities, or none while taxAuthorities is null; typing
            // goes through TaxFieldUpdateHandler and picking goes through FieldUpdateHandler.
            LabeledTextField(
                labelResId = if (country == Country.canada) R.string.tax_agency_label else R.string.tax_authority_label,
                value = taxState.taxAuthority,
                loading = false,
                suggestions = taxState.taxAuthorities?.data,
                matchParent = true,
                onModify = TaxFieldUpdateHandler(viewModel),
                onItemClicked = FieldUpdateHandler(viewModel),
            )
        }
        if (country == Country.canada) {
            // Index 0 means value-added: isValueAdded true selects 0, picking 0 sends
            // IsValueAdded(true) and picking 1 sends false.
            CustomerSelectionOptions(
                firstOption = stringResource(R.string.tax_value_added_label),
                secondOption = stringResource(R.string.tax_not_value_added_label),
                selectedIndex = if (taxState.isValueAdded) 0 else 1,
                onOptionSelected = { viewModel.handleAddressEvent(TaxChange.IsValueAdded(it == 0)) },
            )
        }
        // Disabled while the tax request runs, so a second tap cannot send another save meanwhile.
        TextButton(
            text = stringResource(R.string.save),
            modifier = Modifier.fillMaxWidth(),
            enabled = !taxState.apiState.isLoading,
            onClick = { viewModel.saveTax() },
        )
    }
}
