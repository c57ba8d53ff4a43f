/*
 * Shows and edits the signed-in business profile. BusinessDetailsScreen collects the view model's
 * stateFlow and puts the header and form inside TransactionScreen, which takes the loading, error
 * and success flags; Save in the bottom bar runs SaveBusinessDetailsAction. Every field edit
 * becomes a FormEvent passed to reduceAction, and the view model's list flows feed the pickers.
 * The logo tile navigates to the logo screen. LogoResults watches two keys in this back-stack
 * entry's saved state, resets each to empty and then starts the picker or the removal.
 */
package orgprofile

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.navigation.Screen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.form.state.FormEvent
import app.invoice.ui2.FilledButton
import app.invoice.ui2.ScreenComponents
import app.settings.ui.TrackScreen
import app.ui.invoice.DropdownField
import app.ui.invoice.EditTextField
import app.ui.invoice.LabeledTextField
import app.ui.invoice.TransactionScreen
import com.zoho.invoicegenerator.R

/**
 * The signed-in business profile (company_details_screen): the header with back, the profile form,
 * and Save, which validates and sends the profile and, when it changed, the tax details; errors and
 * the saved message show in the transaction frame, which goes back once the save has finished.
 */
@Composable
fun BusinessDetailsScreen(navController: NavHostController) {
    // hiltViewModel scopes the view model to the current navigation entry, so it outlives
    // recompositions and configuration changes.
    val viewModel: BusinessDetailsViewModel = hiltViewModel()
    // Plain collectAsState, so collection continues for as long as this is composed, whatever the
    // lifecycle state.
    val uiState by viewModel.stateFlow.collectAsState()
    TrackScreen("business_details_screen")
    // Draws nothing; it registers the launchers and saved-state watchers each time the screen is
    // composed.
    LogoResults(viewModel, navController)
    // The Save button is in the Scaffold's bottom bar, outside the content that TransactionScreen
    // wraps.
    Scaffold(
        bottomBar = {
            FilledButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.common_layout_padding)),
                onClick = SaveBusinessDetailsAction(viewModel),
            )
        },
    ) { padding ->
        TransactionScreen(
            isLoading = uiState.isLoading || uiState.isApiInProgress,
            isSuccess = uiState.isDetailsSaved,
            error = uiState.errorState,
            navController = navController,
            message = uiState.toastMessage ?: "",
            onErrorDismiss = { viewModel.dialogIsShown() },
            onFinished = { navController.popBackStack() },
        ) {
            // Scaffold padding keeps the content clear of the bottom bar. verticalScroll comes
            // last, so the background fills the viewport instead of scrolling with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.primary)
                    .verticalScroll(rememberScrollState())
            ) {
                // The header scrolls with the form, and only the form gets the side padding.
                BusinessDetailsHeader(viewModel, uiState, navController)
                Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_20dp))) {
                    BusinessDetailsForm(viewModel, uiState)
                }
            }
        }
    }
}

/** The title bar of the profile, whose back arrow leaves the screen. */
@Composable
fun BusinessDetailsHeader(viewModel: BusinessDetailsViewModel, uiState: BusinessDetailsUiState, navController: NavController) {
    // Back only pops the back stack; nothing is saved or asked first.
    ScreenComponents.TitledSection(
        title = stringResource(R.string.business_profile),
        onClick = { navController.popBackStack() },
    )
    // The logo tile opens the logo sheet (Gallery, Remove); a spinner shows while a logo request runs.
    Box(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.padding_20dp))
            .size(dimensionResource(R.dimen.padding_30dp) * 3)
            .border(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
            .clickable { navController.navigate(Screen.ChangeLogoScreen.instance.route) },
        contentAlignment = Alignment.Center,
    ) {
        // showLogoLoadingView swaps the hint icon for a spinner; the tile stays clickable either
        // way.
        if (uiState.showLogoLoadingView) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
        } else {
            Icon(painter = painterResource(R.drawable.ic_logo_hint), contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
        }
    }
}

/**
 * What the logo sheet asked for through this screen's saved state: "pick_file" opens the image
 * picker (asking for the storage permission first up to Android 10) and uploads the picked logo,
 * "remove_logo" removes the logo.
 */
@Composable
private fun LogoResults(viewModel: BusinessDetailsViewModel, navController: NavHostController) {
    val context = LocalContext.current
    // Remembered once, so this stays this screen's entry even while the logo screen is on top.
    // With no entry, the function returns before any launcher is created.
    val entry = remember { navController.currentBackStackEntry } ?: return
    // The picker is registered first because the permission callback is given it, so a grant can
    // open the picker.
    val pickImagesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), LogoPickedCallback(viewModel, context))
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), LogoPermissionHandler(context, pickImagesLauncher))
    // PickLogoPermissionAction sets this when a permission request is needed, and the effect below
    // turns it into a launch.
    val showPermissionDialog = remember { mutableStateOf(false) }
    // Both keys default to "", so nothing fires until the value "options" is written.
    val pickFile by entry.savedStateHandle.getStateFlow("pick_file", "").collectAsState()
    val removeLogo by entry.savedStateHandle.getStateFlow("remove_logo", "").collectAsState()
    // Clears the flag before launching, so a later request can set it true again and restart this
    // effect.
    LaunchedEffect(showPermissionDialog.value) {
        if (showPermissionDialog.value) {
            showPermissionDialog.value = false
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    // Resetting the key to "" first makes the request one-shot: recomposing or coming back does
    // not pick again, and a later "options" counts as a new change.
    LaunchedEffect(pickFile) {
        if (pickFile == "options") {
            entry.savedStateHandle["pick_file"] = ""
            PickLogoPermissionAction(context, showPermissionDialog, pickImagesLauncher)()
        }
    }
    // Same reset-then-act pattern, so each removal request calls removeLogo once.
    LaunchedEffect(removeLogo) {
        if (removeLogo == "options") {
            entry.savedStateHandle["remove_logo"] = ""
            viewModel.removeLogo()
        }
    }
}

/** The profile's fields; each edit goes to the view model as its form event. */
@Composable
fun BusinessDetailsForm(viewModel: BusinessDetailsViewModel, uiState: BusinessDetailsUiState) {
    // details is null before the profile loads, and every field then shows an empty value.
    val details = uiState.details
    val fieldError = uiState.fieldError
    // The list flows may hold null entries, and each field below drops them or replaces them with
    // "".
    val countries by viewModel.countryListFlow.collectAsState()
    val states by viewModel.optionListFlow.collectAsState()
    val timeZones by viewModel.lookupListFlow.collectAsState()
    val currencies by viewModel.currencyListFlow.collectAsState()
    val dateFormats by viewModel.formatListFlow.collectAsState()
    val separators by viewModel.dateFormatListFlow.collectAsState()
    // Name is the only field marked required here; its error is a string resource id, resolved for
    // display.
    EditTextField(
        label = R.string.business_name_label,
        value = details?.name,
        isRequired = true,
        hasError = fieldError.nameError != null,
        requestFocus = fieldError.requestFocus,
        error = fieldError.nameError?.let { stringResource(it) },
        onValueChange = { viewModel.reduceAction(FormEvent.OrgNameChanged(it)) },
    )
    // Typing sends only CountryChanged, while picking a suggestion sends it and also calls
    // onCountryChanged.
    LabeledTextField(
        label = R.string.business_location_label,
        value = details?.address?.country,
        list = countries?.mapNotNull { it?.countryName },
        hasError = fieldError.countryError != null,
        error = fieldError.countryError,
        onValueChange = { viewModel.reduceAction(FormEvent.CountryChanged(it)) },
        onItemSelected = {
            viewModel.reduceAction(FormEvent.CountryChanged(it))
            viewModel.onCountryChanged(it)
        },
    )
    // States come from optionListFlow with nulls dropped; typing and picking both send
    // StateChanged.
    LabeledTextField(
        label = R.string.state,
        value = details?.address?.state,
        list = states?.filterNotNull(),
        onValueChange = { viewModel.reduceAction(FormEvent.StateChanged(it)) },
        onItemSelected = { viewModel.reduceAction(FormEvent.StateChanged(it)) },
    )
    EditTextField(
        label = R.string.street_label,
        value = details?.address?.address,
        onValueChange = { viewModel.reduceAction(FormEvent.StreetNameChanged(it)) },
    )
    EditTextField(
        label = R.string.city,
        value = details?.address?.city,
        onValueChange = { viewModel.reduceAction(FormEvent.CityChanged(it)) },
    )
    EditTextField(
        label = R.string.zip_or_postal_code_label,
        value = details?.address?.zip,
        onValueChange = { viewModel.reduceAction(FormEvent.ZipCodeChanged(it)) },
    )
    // The field shows details.timeZoneFormatted, while the suggestions are the text of each lookup
    // entry.
    LabeledTextField(
        label = R.string.time_zone,
        value = details?.timeZoneFormatted,
        list = timeZones?.mapNotNull { it?.text },
        hasError = fieldError.timeZoneError != null,
        error = fieldError.timeZoneError,
        onValueChange = { viewModel.reduceAction(FormEvent.TimeZoneChanged(it)) },
        onItemSelected = { viewModel.reduceAction(FormEvent.TimeZoneChanged(it)) },
    )
    // Null currencies become "" so positions keep matching the currencies list; the picked name is
    // sent along with its index.
    val currencyNames = currencies?.map { it?.currencyName ?: "" }
    // A set uiState.currency wins; otherwise the name is found by matching details.currencyCode
    // against each entry, and with no match the field shows nothing.
    DropdownField(
        label = R.string.currency,
        selectedValue = uiState.currency ?: currencies?.find { it?.currencyCode == details?.currencyCode }?.currencyName,
        items = currencyNames,
        onItemSelected = { viewModel.reduceAction(FormEvent.CurrencyChanged(currencyNames?.get(it), it)) },
    )
    // The two arrays are paired by index, so the language at position i has the code at position
    // i.
    val languages = stringArrayResource(R.array.languages).toList()
    val languageCodes = stringArrayResource(R.array.language_codes).toList()
    // A null languageCode counts as "en". An unknown code gives indexOf -1, which getOrNull turns
    // into null, so no language shows.
    DropdownField(
        label = R.string.language,
        selectedValue = languages.getOrNull(languageCodes.indexOf(details?.languageCode ?: "en")),
        items = languages,
        onItemSelected = { viewModel.reduceAction(FormEvent.LanguageChanged(languageCodes[it])) },
    )
    // The field shows the name of the entry whose id equals details.dateFormat, or else the raw
    // value. Picking sends the id, the index and true unless the entry's group is "long", so a
    // null entry also sends true.
    DropdownField(
        label = R.string.date_format,
        selectedValue = dateFormats?.find { it?.dateFormatId == details?.dateFormat }?.dateFormatName ?: details?.dateFormat,
        items = dateFormats?.map { it?.dateFormatName ?: "" },
        onItemSelected = { index ->
            val format = dateFormats?.get(index)
            viewModel.reduceAction(FormEvent.DateFormatChanged(format?.dateFormatId, index, format?.dateFormatGroup != "long"))
        },
    )
    // The separator picker appears only while shouldShowDateSeparator is set.
    if (uiState.shouldShowDateSeparator) {
        DropdownField(
            label = R.string.field_separator,
            selectedValue = details?.fieldSeparator,
            items = separators?.map { it ?: "" },
            onItemSelected = { viewModel.reduceAction(FormEvent.FieldSeparatorChanges(separators?.get(it))) },
        )
    }
    // hasRegistrationNumber is asked on every recomposition; this field shares its requestFocus
    // flag with the name field.
    if (viewModel.hasRegistrationNumber()) {
        EditTextField(
            label = R.string.tax_registration_number,
            value = details?.taxSettings?.taxRegNo,
            hasError = fieldError.taxError != null,
            requestFocus = fieldError.requestFocus,
            error = fieldError.taxError?.let { stringResource(it) },
            onValueChange = { viewModel.reduceAction(FormEvent.TaxNumberChanged(it)) },
        )
    }
}
