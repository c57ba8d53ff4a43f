/*
 * Builds the organisation setup form in Compose. OrganisationRoute gets CalleToViewModel from Hilt
 * and collects its stateHolder into uiState. It then passes both to SetupScreen, which stacks the
 * field composables in a fixed order. Each field reads its value and its error from uiState and
 * sends every edit or pick back through a view model callback, so no field keeps its own copy of
 * the data. The country string chooses which tax fields appear and which fields can be edited. A
 * few composables read viewModel.stateHolder.value directly instead of the uiState argument.
 * Submission starts from the bottom button, and its result reaches the view model through the
 * apiState effect in OrganisationRoute.
 */
package app.calleto

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.invoice.ui2.CheckboxRow
import app.invoice.ui2.FilledButton
import app.invoice.ui2.IconButton
import app.invoice.ui2.StyledText
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.settings.ui.NumberFormatUtil
import app.settings.ui.TrackScreen
import app.settings.ui.rememberKeyboardVisibility
import app.ui.theme.textSizeResource
import app.ui.invoice.BaseScreen
import app.ui.invoice.DatePickerField
import app.ui.invoice.DropdownField
import app.ui.invoice.EditTextField
import app.ui.invoice.LabeledFieldRow
import app.ui.invoice.LabeledTextField
import app.ui.invoice.TwoFieldRow
import com.zoho.invoicegenerator.R

/**
 * Shows either the street editor above the city and zip row, or a single text button that calls
 * showAddressDetails to reveal them. The showAddressDetails flag alone decides which one appears.
 */
@Composable
fun AddressSection(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    // Address errors are string resource ids, resolved here with stringResource only when
    // non-null. hasError is derived from the same value, so the error flag and the error text
    // cannot disagree.
    val fieldError = uiState.fieldError
    if (uiState.showAddressDetails) {
        Column {
            EditTextField(
                label = R.string.street_label,
                value = uiState.details?.address,
                hasError = fieldError.addressError != null,
                requestFocus = fieldError.requestFocus,
                error = fieldError.addressError?.let { stringResource(it) },
                onValueChange = { viewModel.onAddressChange(it) },
            )
            CityAndPostalCodeFields(uiState, viewModel)
        }
    } else {
        // Reads the holder's current value rather than the uiState argument. In OrganisationRoute,
        // uiState is collected from this same stateHolder.
        val details = viewModel.stateHolder.value.details
        val textRes = if (details != null) {
            // The label changes as soon as any one part has text. For example, a blank address and
            // zipCode with city "Pune" still gives view_or_edit_address.
            if (NumberFormatUtil.isNotBlankString(details.address) ||
                NumberFormatUtil.isNotBlankString(details.city) ||
                NumberFormatUtil.isNotBlankString(details.zipCode)
            ) {
                R.string.view_or_edit_address
            } else {
                R.string.add_address
            }
        } else {
            // With no details loaded at all, the button offers to add an address.
            R.string.add_address
        }
        TextButton(
            text = stringResource(textRes),
            onClick = { viewModel.showAddressDetails() },
        )
    }
}

/**
 * Chooses the tax input by country. India gets the GSTIN field. The US and Canada get a
 * registration checkbox. Australia gets the same field with an ABN label. The Gulf countries and
 * the UK get a number plus a registration date. Any other country, including null, renders nothing
 * here.
 */
@Composable
fun TaxNumberSection(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    // The keys are exact lowercase strings. A country that does not match one of them, or a null
    // country, falls through to else and gets no tax field.
    when (uiState.country) {
        "india" -> GstinField(viewModel, uiState)
        "us", "canada" -> TaxPreferenceSection(uiState, viewModel)
        "australia" -> GstinField(viewModel, uiState, label = R.string.abn_number_label)
        "saudiarabia", "uae", "bahrain", "oman", "uk" -> {
            // For the Gulf countries and the UK the number field and the registration date are
            // both editable. Only the UK uses VAT wording on both labels.
            TwoFieldRow(
                { modifier ->
                    GstinField(
                        viewModel,
                        uiState,
                        label = if (uiState.country == "uk") {
                            R.string.vat_registration_number
                        } else {
                            R.string.trn_number_label
                        },
                        modifier = modifier,
                        enabled = true,
                    )
                },
                { modifier ->
                    LabeledFieldRow(
                        modifier = modifier,
                        label = if (uiState.country == "uk") {
                            stringResource(R.string.vat_registration_date)
                        } else {
                            stringResource(R.string.vat_reg_date_label)
                        },
                        content = {
                            DatePickerField(
                                date = uiState.details?.taxRegisteredDate,
                                onDateSelected = { viewModel.onTaxRegisteredDateChange(it) },
                            )
                        },
                    )
                },
            )
            // Only this branch adds a spacer after itself. TaxPreferenceSection adds its own
            // smaller one, and the single-field branches add none.
            VerticalSpacer()
        }

        else -> Unit
    }
}

/**
 * Lays the city and zip editors side by side. Each lambda must apply the modifier TwoFieldRow
 * hands it, so that the two fields share the row's width.
 */
@Composable
fun CityAndPostalCodeFields(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    TwoFieldRow(
        { modifier ->
            val details = uiState.details
            val fieldError = uiState.fieldError
            // City and zip code both accept input; only the zip code is numeric.
            EditTextField(
                modifier = modifier,
                label = R.string.city,
                value = details?.city,
                isEnabled = true,
                hasError = fieldError.cityError != null,
                requestFocus = fieldError.requestFocus,
                error = fieldError.cityError?.let { stringResource(it) },
                onValueChange = { viewModel.onCityChange(it) },
            )
        },
        { modifier ->
            val details = uiState.details
            val fieldError = uiState.fieldError
            // hasNumeric is set only here, so of the two fields only the zip code gets numeric
            // input.
            EditTextField(
                modifier = modifier,
                label = R.string.zip_or_postal_code_label,
                value = details?.zipCode,
                hasError = fieldError.zipCodeError != null,
                requestFocus = fieldError.requestFocus,
                error = fieldError.zipCodeError?.let { stringResource(it) },
                hasNumeric = true,
                onValueChange = { viewModel.onZipCodeChange(it) },
            )
        },
    )
}

/**
 * Puts currency and language in one row. Each child receives the row's modifier and forwards it to
 * its LabeledTextField or DropdownField.
 */
@Composable
fun CurrencyAndLanguageFields(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    TwoFieldRow(
        { modifier -> CurrencyField(viewModel, uiState, modifier) },
        { modifier -> LanguageField(viewModel, uiState, modifier) },
    )
}

/**
 * Offers an autocomplete list of currencies, built as "code - name" strings. Typing goes to
 * onCurrencyChange and picking an entry goes to onCurrencySelected.
 */
@Composable
fun CurrencyField(
    viewModel: CalleToViewModel,
    uiState: CalleToUiState,
    modifier: Modifier
) {
    val value = uiState.details?.currency
    val hint = stringResource(R.string.default_autocomplete_hint)
    // For a currency with code "INR" and name "Indian Rupee", the entry reads "INR - Indian
    // Rupee". When currencies is null the list stays null.
    val currencyList = uiState.currencies?.map {
        "${it.currencyCode} - ${it.currencyName}"
    }
    // Unlike the address and name errors, this error is handed on as-is, without being resolved
    // through stringResource.
    val currencyError = uiState.fieldError.currencyError
    // The currency is fixed for these countries
    val isEnabled = when (viewModel.stateHolder.value.country) {
        "uk", "us", "canada", "australia", "india", "uae", "saudiarabia", "bahrain", "kenya", "mx" -> false
        else -> true
    }
    // The lock above reads the country from stateHolder.value, not from uiState.country.
    // isLastField is true only while the address editors are hidden, because then no input follows
    // this field.
    LabeledTextField(
        label = R.string.currency,
        value = value,
        hint = hint,
        isLoading = false,
        isEnabled = isEnabled,
        list = currencyList,
        hasError = currencyError != null,
        error = currencyError,
        isLastField = !uiState.showAddressDetails,
        modifier = modifier,
        showDropdown = true,
        trailingIcon = {},
        onValueChange = { viewModel.onCurrencyChange(it) },
        onItemSelected = { viewModel.onCurrencySelected(it) },
    )
}

/**
 * Shows a language dropdown built from two parallel string arrays, one of display names and one of
 * codes. Canada uses its own pair of arrays.
 */
@Composable
fun LanguageField(
    viewModel: CalleToViewModel,
    uiState: CalleToUiState,
    modifier: Modifier
) {
    val country = uiState.country
    val languageList = if (country == "canada") {
        stringArrayResource(id = R.array.canada_language).toList()
    } else {
        stringArrayResource(id = R.array.languages).toList()
    }
    val languageCodeList = if (country == "canada") {
        stringArrayResource(id = R.array.canada_language_codes).toList()
    } else {
        stringArrayResource(id = R.array.language_codes).toList()
    }

    // The language can be changed only for a null country or for eu, global, global_moss or
    // canada. For every other country it stays at the stored code.
    val isEnabled = country == null || country == "eu" || country == "global" ||
            country == "global_moss" || country == "canada"

    // A null or empty stored code is treated as "en".
    val languageCode = uiState.details?.languageCode?.takeIf { it.isNotEmpty() } ?: "en"
    // Both arrays are parallel: the code's position gives the displayed language
    val indexForLanguageCode = languageCodeList.indexOf(languageCode).coerceAtLeast(0)
    // The dropdown reports a position, and that position is mapped back through languageCodeList,
    // so the view model only ever receives codes.
    DropdownField(
        modifier = modifier,
        label = R.string.language,
        selectedValue = languageList[indexForLanguageCode],
        items = languageList,
        isRequired = true,
        isEnabled = isEnabled,
        onItemSelected = { index -> viewModel.onLanguageChange(languageCodeList[index]) },
    )
}

/**
 * Pins the Get Started button in the bottom bar and scrolls the form above it. submit receives the
 * current context.
 */
@Composable
fun SetupScreen(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    val context = LocalContext.current
    // windowInsetsPadding followed by imePadding keeps the button clear of the system bar and
    // lifts it above the soft keyboard.
    Scaffold(
        bottomBar = {
            FilledButton(
                text = stringResource(R.string.get_started),
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
                    .imePadding()
                    .padding(dimensionResource(R.dimen.common_layout_padding)),
                onClick = { viewModel.submit(context) },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.common_layout_padding))
        ) {
            // The fields are composed in this order, top to bottom. TaxNumberSection may render
            // nothing, and the spacers are placed so that no extra gap appears when it does.
            WelcomeHeader(viewModel)
            BusinessNameField(uiState, viewModel)
            BusinessLocationField(uiState, viewModel)
            VerticalSpacer()
            StateField(uiState, viewModel)
            VerticalSpacer()
            TaxNumberSection(uiState, viewModel)
            TimeZoneField(uiState, viewModel)
            VerticalSpacer()
            CurrencyAndLanguageFields(uiState, viewModel)
            VerticalSpacer()
            AddressSection(uiState, viewModel)

            // The extra 30dp bottom space is added only while the soft keyboard is hidden.
            val isSoftKeyboardOpen by rememberKeyboardVisibility()
            if (!isSoftKeyboardOpen) {
                VerticalSpacer(dimensionResource(R.dimen.padding_30dp))
            }
        }
    }
}

/**
 * Entry point for the organisation screen. It owns the view model and the collected state, and it
 * wires dialog callbacks and the API result into BaseScreen and SetupScreen.
 */
@Composable
fun OrganisationRoute(
    navController: androidx.navigation.NavHostController
) {
    val organisationViewModel: CalleToViewModel = hiltViewModel()
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // emission recomposes everything below.
    val uiState by organisationViewModel.stateHolder.collectAsStateWithLifecycle()
    TrackScreen("organisation_screen")
    // Keyed on the context, so onScreenLoaded runs once when the route enters composition and
    // again only if the context changes. It receives the uiState snapshot from that moment.
    LaunchedEffect(context) {
        organisationViewModel.onScreenLoaded(uiState)
    }
    // BaseScreen gets the loading flag and the message fields from screenState. A dialog confirm
    // is routed to onDialogAction with the context.
    BaseScreen(
        isLoading = uiState.screenState.isLoading,
        message = uiState.screenState.message,
        showMessage = uiState.screenState.showMessage,
        navController = navController,
        messageType = uiState.screenState.messageType,
        onDialogShown = organisationViewModel::dialogIsShown,
        onConfirm = { organisationViewModel.onDialogAction(context) },
        content = {
            SetupScreen(uiState, organisationViewModel)
        },
    )
    // Compose runs this effect on first composition as well as whenever apiState changes, so
    // onOrganisationCreated also receives the initial state, where nothing is done yet.
    LaunchedEffect(uiState.apiState) {
        organisationViewModel.onOrganisationCreated(uiState, context)
    }
}

/**
 * Shows the welcome line with an overflow menu for logout and contact. A spacer follows below.
 */
@Composable
fun WelcomeHeader(
    viewModel: CalleToViewModel
) {
    // The menu's open flag lives only in this composition and is reset to closed whenever the
    // header leaves it.
    val menuExpanded = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The name comes straight from userPreferences on every recomposition, not from uiState.
    val userName = viewModel.userPreferences.getUserName()
    // Names that start with "91" and are 13 characters long fall back to the app name
    val welcomeText = if (!TextUtils.isEmpty(userName)) {
        // "9112345678901" is 13 characters and starts with "91", so the app name is shown.
        // "912345" is too short to match, so it is shown as the name.
        if (!userName.startsWith("91") || userName.length != 13) {
            stringResource(R.string.signup_welcome_text, userName)
        } else {
            stringResource(R.string.signup_welcome_text, stringResource(R.string.app_name))
        }
    } else {
        stringResource(R.string.signup_welcome_text, stringResource(R.string.app_name))
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) lets the text take the remaining width, which keeps the menu button at the
        // row's end.
        StyledText(
            text = welcomeText,
            modifier = Modifier.weight(1f),
            fontSize = textSizeResource(R.dimen.extra_large_text_size)
        )
        Column {
            IconButton(
                icon = R.drawable.ic_more_vertical_icon,
                onClick = { menuExpanded.value = true },
            )
            // The menu sits in the same Column as its button, so it opens anchored to that button.
            // Dismissing it only clears the flag.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.primary),
            ) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.logout_text)) },
                    onClick = { viewModel.logout(context) },
                )
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.contact_us_feedback_title)) },
                    onClick = { viewModel.openContactUs(context) },
                )
            }
        }
    }
    VerticalSpacer()
}

/**
 * Required business name editor. nameError is a string resource id, resolved only when non-null.
 */
@Composable
fun BusinessNameField(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel,
) {
    val fieldError = uiState.fieldError
    val nameError = fieldError.nameError
    EditTextField(
        label = R.string.business_name_label,
        value = uiState.details?.name,
        isRequired = true,
        hasError = nameError != null,
        requestFocus = fieldError.requestFocus,
        error = nameError?.let { stringResource(it) },
        onValueChange = { viewModel.onNameChange(it) },
    )
}

/**
 * Autocomplete field for the business location. Only entries from the country list are accepted,
 * because allowCustomValue is false.
 */
@Composable
fun BusinessLocationField(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel,
) {
    val countryName = uiState.details?.countryName
    // A country with a null name becomes an empty entry, so positions in the list stay aligned
    // with uiState.countries.
    val countryNames = uiState.countries?.map { it?.name ?: "" }
    val hint = stringResource(R.string.default_autocomplete_hint)
    // The location is locked when the account is on this domain and India is already selected
    val isEnabled = !(viewModel.userPreferences.getDataCenterDomain() == "datacenter.example" &&
            viewModel.stateHolder.value.details?.countryName == "India")
    val fieldError = uiState.fieldError
    val locationError = fieldError.locationError
    // The lock check above reads stateHolder.value and userPreferences directly, not uiState.
    // Typing goes to onCountryChange and picking an entry goes to onCountrySelected.
    LabeledTextField(
        label = R.string.business_location_label,
        value = countryName,
        hint = hint,
        isLoading = false,
        isEnabled = isEnabled,
        list = countryNames,
        allowCustomValue = false,
        hasError = locationError != null,
        error = locationError,
        isLastField = false,
        showDropdown = true,
        requestFocus = fieldError.requestFocus,
        trailingIcon = {},
        onValueChange = { viewModel.onCountryChange(it) },
        onItemSelected = { viewModel.onCountrySelected(it) },
    )
}

/**
 * When hasStateDropdown(null) is true, shows a fixed dropdown of states. Otherwise it shows an
 * autocomplete text field that also accepts typed input through onStateChange.
 */
@Composable
fun StateField(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel,
) {
    if (viewModel.hasStateDropdown(null)) {
        val hint = stringResource(R.string.select_state_hint)
        // state is a pair: first is the name shown. In the text branch, second marks the field as
        // required.
        val stateName = uiState.details?.state?.first
        val states = uiState.stateData?.states
        val stateError = uiState.fieldError.stateError
        DropdownField(
            label = R.string.state,
            selectedValue = stateName,
            hint = hint,
            items = states,
            hasError = stateError != null,
            error = stateError?.let { stringResource(it) },
            onItemSelected = { viewModel.onStateSelected(it) },
        )
    } else {
        val stateName = uiState.details?.state?.first
        val hint = stringResource(R.string.default_autocomplete_hint)
        val stateData = uiState.stateData
        val fieldError = uiState.fieldError
        val stateError = fieldError.stateError
        // isLoading is true only when stateData exists and reports loading. A null stateData
        // counts as not loading.
        LabeledTextField(
            label = R.string.state,
            value = stateName,
            hint = hint,
            isLoading = stateData?.isLoading == true,
            list = stateData?.states,
            isRequired = uiState.details?.state?.second == true,
            hasError = stateError != null,
            error = stateError,
            requestFocus = fieldError.requestFocus,
            trailingIcon = {},
            onValueChange = { viewModel.onStateChange(it) },
            onItemSelected = { viewModel.onStateSelected(it) },
        )
    }
}

/**
 * Autocomplete field for the time zone. Zones with a null name become empty entries, which keeps
 * list positions aligned with uiState.timeZones.
 */
@Composable
fun TimeZoneField(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel,
) {
    val value = uiState.details?.timeZone
    val hint = stringResource(R.string.default_autocomplete_hint)
    val timeZoneList = uiState.timeZones?.map { it.name ?: "" }
    val timeZoneError = uiState.fieldError.timeZoneError
    LabeledTextField(
        label = R.string.time_zone,
        value = value,
        hint = hint,
        isLoading = false,
        list = timeZoneList,
        hasError = timeZoneError != null,
        error = timeZoneError,
        trailingIcon = {},
        onValueChange = { viewModel.onTimeZoneChange(it) },
        onItemSelected = { viewModel.onTimeZoneSelected(it) },
    )
}

/**
 * Shared tax number editor for India, Australia, the Gulf countries and the UK, with callers
 * overriding the label. Input is capitalised as characters, and the IME moves to the next field.
 * Only Australia gets a numeric keyboard.
 */
@Composable
fun GstinField(
    viewModel: CalleToViewModel,
    uiState: CalleToUiState,
    label: Int = R.string.gstin_number_label,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val details = uiState.details
    val fieldError = uiState.fieldError
    val taxNoError = fieldError.taxNoError
    val error = taxNoError?.let { stringResource(it) }
    EditTextField(
        modifier = modifier,
        label = label,
        value = details?.taxNo,
        isEnabled = enabled,
        hasError = taxNoError != null,
        requestFocus = fieldError.requestFocus,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            keyboardType = if (uiState.country == "australia") KeyboardType.Number else KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        error = error,
        onValueChange = { viewModel.onTaxNumberChange(it) },
    )
}

/**
 * Shows a registration checkbox for the US and Canada, with US wording only for "us". A null
 * isTaxRegistered shows as unchecked. Each toggle passes the current uiState along with the new
 * value.
 */
@Composable
fun TaxPreferenceSection(
    uiState: CalleToUiState,
    viewModel: CalleToViewModel
) {
    LabeledFieldRow(
        label = stringResource(R.string.tax_preference_label),
        paddingRes = R.dimen.padding_0dp,
        content = {
            CheckboxRow(
                checked = uiState.details?.isTaxRegistered == true,
                text = stringResource(
                    if (uiState.country == "us") {
                        R.string.us_sales_tax_description
                    } else {
                        R.string.registered_tax_description
                    }
                ),
                modifier = Modifier.padding(end = dimensionResource(R.dimen.common_layout_padding)),
                onCheckedChange = { viewModel.onTaxRegisteredChange(uiState, it) },
            )
        },
    )
    // The small spacer replaces the standard one that the Gulf and UK branch adds after its row.
    VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
}
