/*
 * Builds the Compose screen for creating or editing a customer, driven by a Hilt-provided
 * CreateCustomerViewModel whose uiState flow supplies every field value and error. CustomerScreen
 * wraps the screen content in a modal bottom sheet holding NewTaxSheet, and adds a delete dialog
 * and a back handler. The field composables send each edit to the view model, through handleInput
 * with an OrganizationChange or through a dedicated callback, and redraw from the new state it
 * emits. TaxSection picks which tax fields to show from the preference repository's tax flag and
 * country ordinal. It also refills viewModel.taxList in the same order as the dropdown labels, so
 * UpdateTaxSpinner can turn a picked index into a tax item.
 */
@file:JvmName("CustomerCreationScreen")

package contact.creation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import contact.creation.CustomerAppDialog as AppDialog
import app.invoice.ui2.HorizontalDivider as InvoiceCardsDivider
import contact.creation.CustomerSelectionOptions as SelectionOptions
import app.invoice.ui2.TextButton
import app.session.Country
import app.settings.ui.NumberFormatUtil
import app.settings.ui.TrackScreen
import app.settings.ui.keyboardAsState
import contact.creation.CustomerDropdownField as DropdownField
import app.ui.invoice.EditTextField
import app.ui.invoice.LabeledTextField
import app.ui.invoice.LogoHeader
import contact.creation.CustomerTitledSection as TitledSection
import com.zoho.invoicegenerator.R
import event.CountryEvent
import app.organization.change.OrganizationChange
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Draws the name, email and phone, tax, and address fields in a fixed order. Each field reads its
 * value from uiState and writes changes only through the view model, so it always shows what the
 * view model stores. A non-null error from uiState.fieldError both sets validationState and
 * supplies the message. All validated fields share the single fieldError.requestFocus flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactSection(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    sheetState: ModalBottomSheetState,
    navController: NavController
) {
    // The name is the only field in this section marked required. While uiState.details is null,
    // the value passed is null.
    EditTextField(
        defaultLabelRes = R.string.client_name_label,
        value = uiState.details?.contactName,
        showRequiredAsterisk = true,
        validationState = uiState.fieldError.nameError != null,
        requestFocus = uiState.fieldError.requestFocus,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        error = uiState.fieldError.nameError,
        onTextInputChange = { viewModel.handleInput(OrganizationChange.UserNameChanged(it)) }
    )
    // Email and phone share one row
    LogoHeader(
        invoiceDetailsContent = { modifier ->
            EditTextField(
                modifier = modifier,
                defaultLabelRes = R.string.email,
                value = uiState.email,
                matchParent = false,
                validationState = uiState.fieldError.emailError != null,
                requestFocus = uiState.fieldError.requestFocus,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                error = uiState.fieldError.emailError,
                onTextInputChange = { viewModel.handleInput(OrganizationChange.EmailChanged(it)) }
            )
        },
        logoContent = { modifier ->
            EditTextField(
                modifier = modifier,
                defaultLabelRes = R.string.phone,
                value = uiState.phone,
                matchParent = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                onTextInputChange = { viewModel.handleInput(OrganizationChange.PhoneNumberChanged(it)) }
            )
        },
        null
    )
    // TaxSection may draw nothing at all (tax disabled or no matching ordinal), so this divider
    // can sit directly above the street field.
    InvoiceCardsDivider()
    TaxSection(viewModel, uiState, sheetState, navController)

    // Address section
    EditTextField(
        defaultLabelRes = R.string.street_label,
        value = uiState.details?.billingAddress?.address,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onTextInputChange = { viewModel.handleInput(OrganizationChange.StreetNameChanged(it)) }
    )
    // City and state share a row. LogoHeader hands each lambda a modifier, which the field must
    // apply to take its share of the row.
    LogoHeader(
        invoiceDetailsContent = {
            EditTextField(
                modifier = it,
                defaultLabelRes = R.string.city,
                value = uiState.details?.billingAddress?.city,
                matchParent = false,
                onTextInputChange = { viewModel.handleInput(OrganizationChange.CityChanged(it)) }
            )
        },
        logoContent = {
            StateField(viewModel, uiState, it)
        },
        null
    )
    InvoiceCardsDivider()
    // Zip and country share a row. Zip is single-line and uses the Default IME action instead of
    // Next.
    LogoHeader(
        invoiceDetailsContent = {
            EditTextField(
                modifier = it,
                defaultLabelRes = R.string.zip_or_postal_code_label,
                value = uiState.details?.billingAddress?.zip,
                matchParent = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default
                ),
                singleLine = true,
                onTextInputChange = { viewModel.handleInput(OrganizationChange.ZipCodeChanged(it)) }
            )
        },
        logoContent = {
            CountryField(viewModel, uiState, it)
        },
        null
    )
    InvoiceCardsDivider()
}

/**
 * Top-level screen that wires the view model, sheet, dialog and back navigation together.
 * Remembered state survives recomposition but belongs to this screen only. The coroutine scope
 * drives the sheet's suspend show and hide calls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomerScreen(
    navController: NavController
) {
    // hiltViewModel scopes the view model to the current navigation back-stack entry, so the form
    // keeps its state across recompositions on this entry.
    val viewModel = hiltViewModel<CreateCustomerViewModel>()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val isKeyboardOpen = keyboardAsState()
    // The same MutableState object is handed to both the content composable and AppDialog.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val isBackPressed = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded makes show() go straight to fully expanded, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Track screen based on whether it's creation or edit mode
    val screenName = if (viewModel.contactId == null) "customer_creation_i_lite" else "customer_edit_i_lite"
    // The tracked name depends only on contactId: null gives "customer_creation_i_lite", and any
    // id gives "customer_edit_i_lite".
    TrackScreen(screenName = screenName)
    // The sheet uses the theme's large shape with both bottom corners set to the zero-padding
    // dimension, so only the top corners are rounded.
    ModalBottomSheetLayout(
        sheetContent = {
            NewTaxSheet(viewModel, sheetState)
        },
        sheetState = sheetState,
        sheetShape = MaterialTheme.shapes.large.copy(
            bottomStart = CornerSize(dimensionResource(R.dimen.padding_0dp)),
            bottomEnd = CornerSize(dimensionResource(R.dimen.padding_0dp))
        ),
        sheetBackgroundColor = MaterialTheme.colorScheme.primary,
        content = {
            CreateCustomerContentComposable(
                viewModel = viewModel,
                uiState = uiState,
                showDeleteDialog = showDeleteDialog,
                context = context,
                navController = navController,
                isBackPressed = isBackPressed,
                sheetState = sheetState,
                isKeyboardOpen = isKeyboardOpen
            )
        }
    )
    // Confirming calls deleteCustomer. The dismiss callback does nothing itself; visibility is
    // driven through showDeleteDialog.
    AppDialog(
        message = stringResource(
            R.string.common_delete_message,
            stringResource(R.string.common_customer)
        ),
        confirmText = stringResource(R.string.delete),
        onConfirm = { viewModel.deleteCustomer() },
        onDismiss = { },
        showDialog = showDeleteDialog
    )
    // Back first closes an open tax sheet and only otherwise leaves the screen. The check runs
    // inside the coroutine because hide() is a suspend call.
    BackHandler {
        coroutineScope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                // isBackPressed is set before popBackStack, so the content composable sees the
                // flag for this exit.
                isBackPressed.value = true
                navController.popBackStack()
            }
        }
    }
}

@Composable
fun SaveButton(
    viewModel: CreateCustomerViewModel
) {
    // The bottom padding is the union of the bottom app bar insets and the IME insets, which takes
    // the larger value on each side, so the bar stays above an open keyboard.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary)
            .windowInsetsPadding(BottomAppBarDefaults.windowInsets.union(WindowInsets.ime))
            .height(dimensionResource(R.dimen.padding_80dp)),
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied twice: inner padding on all sides, then the same amount again at
        // start and end, so the horizontal inset is double the vertical one.
        TextButton(
            text = stringResource(R.string.save),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.common_layout_inner_padding))
                .padding(
                    start = dimensionResource(R.dimen.common_layout_inner_padding),
                    end = dimensionResource(R.dimen.common_layout_inner_padding)
                )
                .fillMaxWidth(),
            containerColor = MaterialTheme.colorScheme.secondary,
            onClick = {
                viewModel.handleSave()
            }
        )
    }
}

/**
 * Country autocomplete field. When the address has no formatted country, it shows the preferred
 * country name and stores it through setCountry. Suggestions, loading state and retry all come
 * from uiState.countries.
 */
@Composable
fun CountryField(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier
) {
    val preferences = viewModel.preferenceRepository
    val countryFormatted = uiState.details?.billingAddress?.countryFormatted
    // For example, if countryFormatted is null, setCountry(Selected(preferred name)) runs during
    // composition each time this field composes while the value stays null. The preferred name is
    // what gets shown.
    val initValue = if (countryFormatted != null) {
        uiState.details?.billingAddress?.countryFormatted
    } else {
        // No country on the address yet: fall back to the preferred country and store it
        viewModel.setCountry(CountryEvent.Selected(preferences.getCountryName()))
        preferences.getCountryName()
    }
    // Loading is false while uiState.countries is null. Typing calls searchCountry, retry calls
    // loadCountries, and picking calls onCountrySelected.
    LabeledTextField(
        labelResId = R.string.country_or_region_label,
        value = initValue,
        loading = uiState.countries?.isLoading ?: false,
        suggestions = uiState.countries?.data,
        invalidateOptions = false,
        mandatory = true,
        modifier = modifier,
        retry = { viewModel.loadCountries() },
        onModify = { viewModel.searchCountry(it) },
        onItemClicked = { viewModel.onCountrySelected(it) }
    )
}

/**
 * Place-of-supply dropdown. It shows the contact's stored value, or the saved preference when that
 * value is null or blank, and lets edits only outside three countries.
 */
@Composable
fun PlaceOfSupplyField(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier = Modifier
) {
    val defaultHint = stringResource(id = R.string.select_pos_hint)
    DropdownField(
        modifier = modifier,
        initValue = uiState.details?.placeOfContact?.let {
            // A blank string such as "  " counts as missing: it falls back to getPlaceOfSupply
            // just as a null placeOfContact does.
            if (it.isNotBlank()) {
                uiState.details?.placeOfContact
            } else {
                viewModel.preferenceRepository.getPlaceOfSupply()
            }
        } ?: viewModel.preferenceRepository.getPlaceOfSupply(),
        defaultLabelId = R.string.place_of_supply,
        hint = defaultHint,
        list = uiState.placeOfSupply?.data,
        editable = viewModel.preferenceRepository.getCountry()
            .let {
                // Editing is turned off only for saudiarabia, bahrain and oman. Every other
                // country returns true.
                it != Country.saudiarabia && it != Country.bahrain && it != Country.oman
            },
        onDropdownItemClicked = { _, name -> viewModel.onPlaceOfSupplySelected(name) }
    )
}

/**
 * State autocomplete field. Typing calls onStateChanged, picking calls onStateSelected, and
 * suggestions and loading come from uiState.states (loading false while that is null).
 */
@Composable
fun StateField(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier
) {
    LabeledTextField(
        labelResId = R.string.state,
        value = uiState.details?.billingAddress?.stateFormatted,
        hint = stringResource(R.string.default_autocomplete_hint),
        loading = uiState.states?.isLoading ?: false,
        suggestions = uiState.states?.data,
        modifier = modifier,
        onModify = { viewModel.onStateChanged(it) },
        onItemClicked = { viewModel.onStateSelected(it) }
    )
}

/**
 * Draws nothing unless tax is enabled in preferences. Otherwise it branches on
 * getCountry().ordinal: ordinals 0 and 1 show only the tax spinner; 2, 5 and 7 add a
 * taxable/exempt choice; 6 shows a GSTIN field with place of supply; 8, 9, 10 and 12 show a TRN
 * field with place of supply. Any other ordinal shows nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TaxSection(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    sheetState: ModalBottomSheetState,
    navController: NavController
) {
    val preferences = viewModel.preferenceRepository
    if (preferences.isTaxEnabled()) {
        // The tax fields depend on the country, matched by its position in Country
        when (preferences.getCountry().ordinal) {
            // Only the tax spinner is shown, and it gets the NavController, which the other branch
            // does not pass.
            0, 1 -> {
                // A one-shot flow emits taxItems() once. The initial value is an empty list, so
                // the first composition shows no tax entries until the emission arrives.
                val taxItems = flow { emit(viewModel.taxItems()) }
                    .collectAsStateWithLifecycle(initialValue = emptyList())
                // taxList is replaced with a fresh list on every composition of this branch and
                // refilled in the same loop as the labels. This keeps label i and taxList[i] the
                // same tax.
                viewModel.taxList = ArrayList()
                val list = ArrayList<String>()
                for (element in taxItems.value) {
                    viewModel.taxList?.add(element)
                    // Each label is the name followed by the percentage in brackets; for example,
                    // name "VAT" with percentage 20 gives "VAT [20%]".
                    list.add("${element.taxName} [${element.taxPercentage}%]")
                }
                UpdateTaxSpinner(
                    viewModel = viewModel,
                    uiState = uiState,
                    list = list,
                    sheetState = sheetState,
                    navController = navController
                )
                InvoiceCardsDivider()
            }

            // Same tax list and label building as the branch above, plus a taxable/exempt choice
            // that decides which fields follow.
            2, 5, 7 -> {
                val taxItems = flow { emit(viewModel.taxItems()) }
                    .collectAsStateWithLifecycle(initialValue = emptyList())
                viewModel.taxList = ArrayList()
                val taxNames = ArrayList<String>()
                for (element in taxItems.value) {
                    viewModel.taxList?.add(element)
                    taxNames.add("${element.taxName} [${element.taxPercentage}%]")
                }
                Column {
                    TitledSection(
                        title = stringResource(R.string.tax_preference_label),
                        showDivider = true
                    ) {
                        // Index 0 is Taxable and index 1 is Tax Exempt. A null details or a false
                        // isTaxable both select index 1.
                        SelectionOptions(
                            firstOption = stringResource(R.string.taxable_label),
                            secondOption = stringResource(R.string.tax_exempt_label),
                            selectedIndex = if (uiState.details?.isTaxable == true) 0 else 1,
                            onOptionSelected = { viewModel.onTaxPreferenceSelected(it) }
                        )
                        InvoiceCardsDivider()
                        // Taxable customers get the rate spinner (without a NavController). Exempt
                        // customers get exemption fields instead.
                        if (uiState.details?.isTaxable == true) {
                            UpdateTaxSpinner(
                                viewModel = viewModel,
                                uiState = uiState,
                                list = taxNames,
                                sheetState = sheetState
                            )
                        } else {
                            // For Australia, only the exemption reason is shown, at full width.
                            // Other countries pair a tax agency field with the exemption reason in
                            // one row.
                            if (viewModel.preferenceRepository.getCountry() == Country.australia) {
                                ExemptionReasonField(viewModel, uiState, Modifier)
                            } else {
                                LogoHeader(
                                    invoiceDetailsContent = {
                                        TaxAgencyField(viewModel, uiState, it)
                                    },
                                    logoContent = {
                                        ExemptionReasonField(viewModel, uiState, it)
                                    },
                                    null
                                )
                            }
                        }
                    }
                }
            }

            // The GSTIN field takes 45% of the row width and capitalizes all characters. Its error
            // shares fieldError.taxError with the tax spinner.
            6 -> {
                Row {
                    EditTextField(
                        modifier = Modifier.fillMaxWidth(0.45f),
                        defaultLabelRes = R.string.gstin_number_label,
                        value = uiState.details?.gstNo,
                        validationState = uiState.fieldError.taxError != null,
                        requestFocus = uiState.fieldError.requestFocus,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters
                        ),
                        error = uiState.fieldError.taxError,
                        onTextInputChange = { viewModel.handleInput(OrganizationChange.GSTinNumberChanged(it)) }
                    )
                    PlaceOfSupplyField(viewModel, uiState)
                }
                InvoiceCardsDivider()
            }

            // A TRN field sits beside place of supply. Changes go through TaxNumberChanged into
            // taxRegNo, with errors from the shared taxError.
            8, 9, 10, 12 -> {
                LogoHeader(
                    invoiceDetailsContent = { modifier ->
                        EditTextField(
                            modifier = modifier,
                            defaultLabelRes = R.string.trn_number_label,
                            value = uiState.details?.taxRegNo,
                            matchParent = false,
                            validationState = uiState.fieldError.taxError != null,
                            requestFocus = uiState.fieldError.requestFocus,
                            error = uiState.fieldError.taxError,
                            onTextInputChange = { viewModel.handleInput(OrganizationChange.TaxNumberChanged(it)) }
                        )
                    },
                    logoContent = { modifier ->
                        PlaceOfSupplyField(viewModel, uiState, modifier)
                    },
                    null
                )
                InvoiceCardsDivider()
            }

            else -> {}
        }
    }
}

/**
 * Autocomplete for the tax authority. The label reads "tax agency" for Canada and "tax authority"
 * otherwise. Loading is always false, and suggestions come from uiState.taxAuthorities.
 */
@Composable
fun TaxAgencyField(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier
) {
    LabeledTextField(
        labelResId = if (viewModel.preferenceRepository.getCountry() == Country.canada) {
            R.string.tax_agency_label
        } else {
            R.string.tax_authority_label
        },
        value = uiState.details?.taxAuthorityName,
        hint = stringResource(R.string.default_autocomplete_hint),
        loading = false,
        suggestions = uiState.taxAuthorities?.data,
        isError = uiState.fieldError.taxAuthorityError != null,
        error = uiState.fieldError.taxAuthorityError,
        modifier = modifier,
        matchParent = true,
        requestFocus = uiState.fieldError.requestFocus,
        onModify = { viewModel.onTaxAuthorityChanged(it) },
        onItemClicked = { viewModel.onTaxAuthoritySelected(it) }
    )
}

/**
 * Autocomplete for the exemption reason. It gets suggestions from uiState.taxExemptions and
 * reports typing and picks to onExemptionChanged and onExemptionSelected.
 */
@Composable
fun ExemptionReasonField(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier
) {
    LabeledTextField(
        labelResId = R.string.exemption_reason_label,
        value = uiState.details?.taxExemptionName,
        hint = stringResource(R.string.default_autocomplete_hint),
        loading = false,
        suggestions = uiState.taxExemptions?.data,
        isError = uiState.fieldError.taxExemptionError != null,
        error = uiState.fieldError.taxExemptionError,
        modifier = modifier,
        matchParent = true,
        requestFocus = uiState.fieldError.requestFocus,
        onModify = { viewModel.onExemptionChanged(it) },
        onItemClicked = { viewModel.onExemptionSelected(it) }
    )
}

/**
 * Tax rate dropdown. It matches the stored taxId against viewModel.taxList to show the current
 * rate, and sends picks back by index. Its extra button requests a new tax and opens the bottom
 * sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpdateTaxSpinner(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    list: ArrayList<String>,
    sheetState: ModalBottomSheetState,
    navController: NavController? = null
) {
    // Only a single matching tax counts as the current selection
    val selectedItem = viewModel.taxList?.singleOrNull { item ->
        uiState.details?.taxId == item.taxId
    }
    val coroutineScope = rememberCoroutineScope()
    val hint = stringResource(R.string.select_a_choice, stringResource(R.string.tax))
    // The shown value is the formatted taxRate plus "%"; for example, if formatNumber returns "5",
    // it shows "5%". With no single matching tax it shows "".
    val initValue = selectedItem?.let { NumberFormatUtil.formatNumber(it.taxRate) + "%" } ?: ""
    val supportingButtonMessage = stringResource(R.string.new_tax)
    val taxError = uiState.fieldError.taxError
    // Here taxError is a string resource id, so it is resolved to text before being passed as the
    // error.
    val errorMessage = if (taxError != null) stringResource(taxError) else null
    // onTaxRateSelected receives the dropdown index. This relies on list and viewModel.taxList
    // being built in the same order by TaxSection.
    DropdownField(
        defaultLabelId = R.string.tax_rate_label,
        initValue = initValue,
        hint = hint,
        list = list,
        showRequiredAsterisks = true,
        validationState = uiState.fieldError.taxError != null,
        error = errorMessage,
        supportingButtonMessage = supportingButtonMessage,
        handleSupportingButtonClick = {
            viewModel.onNewTaxRequested()
            coroutineScope.launch {
                // The sheet opens only after onNewTaxRequested has run, so the view model's
                // new-tax state is set before NewTaxSheet appears.
                sheetState.show()
            }
        },
        onDropdownItemClicked = { index, _ -> viewModel.onTaxRateSelected(index) }
    )
}
