/*
 * Builds the Compose form for editing business details, shown either in a bottom sheet or as a
 * full screen. Every field reads its value and error from viewModel.getBusinessDetails() and
 * reports edits as CompanyDetailsScreenEvent values through onCompanyEvent, so the view model
 * holds the form state. The top-level composable stacks name, tax or location, date format and
 * address sections, and keeps one remembered flag that decides whether the address fields are
 * visible. Date format defaults come from preferences when the view model has none. In the bottom
 * sheet, a Done button saves through the view model, and a Refresh signal from its event flow
 * closes the sheet.
 */
package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.prefs.DateFormatPatterns
import app.prefs.getDateFormat
import app.prefs.getDateFormatSeperator
import app.settings.ui.NumberFormatUtil
import app.settings.ui.ScreenTracker2
import app.ui.components.AddTextButton
import app.ui.components.AppText
import app.ui.components.DialogUtils
import app.ui.components.DropdownField
import app.ui.components.FieldSpacer
import app.ui.components.LabeledTextField
import app.ui.components.PrimaryButton
import app.ui.components.StyledTextField
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import com.zoho.ui.events.CompanyDetailsScreenEvent
import ui.transaction.TransactionViewModel

/**
 * Street, city/state and zip fields; only the street field shows a validation error here, and the
 * zip field is marked as the last field of the form.
 */
@Composable
fun renderAddressFields(viewModel: TransactionViewModel) {
    val companyDetails = viewModel.getBusinessDetails()
    Column {
        LabeledTextField(label = stringResource(R.string.street_label)) {
            val streetError = companyDetails.getStreetError()
            StyledTextField(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = companyDetails.getStreet(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.Street(it))
                },
                isError = streetError != null,
                errorMessage = streetError,
                showError = companyDetails.getShowError()
            )
        }
        FieldSpacer()
        // City and state get a fresh read of the business details plus the same event handler, so
        // their edits go through the view model like the other fields.
        CityStateFields(viewModel.getBusinessDetails(), viewModel::onCompanyEvent)
        FieldSpacer()
        LabeledTextField(label = stringResource(R.string.zip_or_postal_code_label)) {
            StyledTextField(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = companyDetails.getZipCode(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.ZipCode(it))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                isLastField = true
            )
        }
    }
}

/**
 * Entry point for the form; onDismiss runs when the view model emits a Refresh signal, and
 * isBottomSheet decides the tracking name, whether the address can stay collapsed and whether the
 * Done button shows.
 */
@Composable
fun Business_details_bottom_sheetkt(
    modifier: Modifier,
    viewModel: TransactionViewModel,
    isBottomSheet: Boolean = true,
    onDismiss: () -> Unit
) {
        val context = LocalContext.current
        val categories = viewModel.getBusinessDetails()

        // Keyed on context, so collection starts once and restarts only if the context changes;
        // any signal other than Refresh makes the collector throw.
        LaunchedEffect(context) {
            viewModel.getEventFlow().collect(ScreenEventCollector<Any?>(onDismiss))
        }

        // Called on every composition, with a name that depends on whether the form is in a bottom
        // sheet.
        ScreenTracker2.track(
            if (isBottomSheet) "business_details_bottomsheet" else "business_details"
        )

        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            // The address section starts expanded once any part of the address is filled in
            val isNumberInvalid = remember {
                // With street, city and zip all empty, the state alone decides: it counts only if
                // it has text and differs from the "choose state" placeholder string, so an
                // untouched state picker keeps the address collapsed.
                val details = viewModel.getBusinessDetails()
                val state = details.getState()
                mutableStateOf(
                    if (!NumberFormatUtil.hasText(details.getStreet()) &&
                        !NumberFormatUtil.hasText(details.getCity()) &&
                        !NumberFormatUtil.hasText(details.getZipCode())
                    ) {
                        NumberFormatUtil.hasText(state) &&
                            state != AppDelegate.getInstance().applicationContext.getString(R.string.choose_state)
                    } else {
                        true
                    }
                )
            }

            renderNameFields(viewModel)
            FieldSpacer()
            // Edition 0 shows only the business location field; any other edition adds a tax
            // number field beside it.
            if (categories.getOrgEdition() != 0) {
                renderTaxFields(viewModel, isNumberInvalid.value)
            } else {
                LabeledTextField(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    label = stringResource(R.string.business_location_label)
                ) {
                    val countryError = categories.getCountryError()
                    StyledTextField(
                        text = categories.getCountry(),
                        onTextChange = {
                            viewModel.onCompanyEvent(CompanyDetailsScreenEvent.BusinessLocation(it))
                        },
                        isError = countryError != null,
                        errorMessage = countryError,
                        showError = categories.getShowError(),
                        isLastField = !isNumberInvalid.value
                    )
                }
            }
            FieldSpacer()
            renderDateFormat(viewModel)
            FieldSpacer()
            // The "add address" button replaces the address fields only in the bottom sheet, while
            // the address is collapsed and the location error is not the address-length resource;
            // that error forces the address open so it can be fixed.
            if (!isNumberInvalid.value && isBottomSheet &&
                categories.getCountryError() != R.string.business_location_exceedslength_address
            ) {
                AddTextButton(
                    text = stringResource(R.string.add_business_address),
                    onClick = remember { { isNumberInvalid.value = true } }
                )
            } else {
                // Setting the flag here keeps the address open from then on, so in the full-screen
                // form (isBottomSheet false) the address is always expanded.
                if (!isNumberInvalid.value) {
                    isNumberInvalid.value = true
                }
                renderAddressFields(viewModel)
            }

            if (isBottomSheet) {
                renderDoneButton(viewModel)
            }
        }
    }

/**
 * Business name takes 45% of the row and is mandatory; the user name field takes the rest of the
 * row.
 */
@Composable
fun renderNameFields(viewModel: TransactionViewModel) {
    val companyDetails = viewModel.getBusinessDetails()
    Row {
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(R.string.business_name_label),
            isMandatory = true
        ) {
            val companyNameError = companyDetails.getCompanyNameError()
            StyledTextField(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = companyDetails.getCompanyName(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.BusinessName(it))
                },
                isError = companyNameError != null,
                errorMessage = companyNameError,
                showError = companyDetails.getShowError()
            )
        }
        FieldSpacer()
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(1.0f),
            label = stringResource(R.string.your_name)
        ) {
            val userNameError = companyDetails.getUserNameError()
            StyledTextField(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = companyDetails.getUserName(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.YourName(it))
                },
                isError = userNameError != null,
                errorMessage = userNameError,
                showError = companyDetails.getShowError()
            )
        }
    }
}

/**
 * Shows the date format dropdown and, for formats that allow it, the separator buttons beside it.
 */
@Composable
fun renderDateFormat(viewModel: TransactionViewModel) {
    val companyDetails = viewModel.getBusinessDetails()
    val dateSeparators = DateFormatPatterns.DASH_PATTERNS_NO_WEEKDAY
    val slashSeparators = DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY
    val dotSeparators = DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY
    val selectedFormat = companyDetails.getSelectedDateFormat()
    val selectedSeparator = companyDetails.getSelectedDateSeparator()

    // If either the format or the separator is missing or blank, both are taken from the saved
    // preferences and sent to the view model; this runs on each composition where a value is still
    // blank.
    if (selectedFormat == null || selectedFormat.isBlank() || selectedSeparator == null || selectedSeparator.isBlank()) {
        val context = LocalContext.current
        var separator = getDateFormatSeperator(context)
        // A blank saved separator falls back to "."; for example, blank preferences give "." and
        // then the entry at index 6 of the dot list.
        if (separator.isBlank()) separator = "."
        var format = getDateFormat(context)
        if (format.isBlank()) {
            val formats = when (separator) {
                "-" -> dateSeparators
                "/" -> slashSeparators
                else -> dotSeparators
            }
            // Assumes each pattern list has at least seven entries.
            format = formats[6]
        }
        viewModel.onCompanyEvent(CompanyDetailsScreenEvent.DateSeparatorChanged(separator))
        // The separator event is sent before the format event; the values drawn below still come
        // from the view model, not from these locals.
        viewModel.onCompanyEvent(CompanyDetailsScreenEvent.DateFormatChanged(format))
    }

    // A null or unknown separator picks the dot list, the same fallback used above.
    val dateFormats = when (selectedSeparator) {
        "-" -> dateSeparators
        "/" -> slashSeparators
        else -> dotSeparators
    }

    // Only the first six formats of each list can switch their separator
    val showSeparators = remember { mutableStateOf(dateFormats.indexOf(selectedFormat) <= 5) }
    val formatFieldWidth = remember { mutableStateOf(if (showSeparators.value) 0.6f else 1.0f) }
    // Both states are recomputed on each composition so they follow the current selection. indexOf
    // returns -1 for a format not in the list, which still counts as at most 5 and shows the
    // buttons. Example: index 3 gives a 0.6 width dropdown with buttons; index 7 gives a
    // full-width dropdown alone.
    showSeparators.value = dateFormats.indexOf(selectedFormat) <= 5
    formatFieldWidth.value = if (showSeparators.value) 0.6f else 1.0f

    LabeledTextField(label = stringResource(R.string.date_format)) {
        Row(modifier = Modifier.fillMaxWidth(1.0f)) {
            DropdownField(
                modifier = Modifier.fillMaxWidth(formatFieldWidth.value),
                selectedOption = companyDetails.getSelectedDateFormat(),
                options = dateFormats.asList(),
                onOptionSelected = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.DateFormatChanged(it))
                }
            )
            if (showSeparators.value) {
                FieldSpacer(dimensionResource(R.dimen.padding_5dp))
                renderDateSeparators(viewModel, dateFormats)
            }
        }
    }
    }

/**
 * Row of three separator buttons in the fixed order ".", "-", "/"; the separators parameter is the
 * current format list, passed on so a click can find the matching format.
 */
@Composable
fun renderDateSeparators(
    viewModel: TransactionViewModel,
    separators: Array<String>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .border(
                dimensionResource(R.dimen.common_border_width),
                MaterialTheme.colorScheme.surface,
                MaterialTheme.shapes.medium
            )
            .height(dimensionResource(R.dimen.edittext_height_45dp))
            .clip(MaterialTheme.shapes.medium),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderSeparatorOption(".", viewModel, separators)
        renderSeparatorOption("-", viewModel, separators)
        renderSeparatorOption("/", viewModel, separators)
    }
    }

/**
 * isEnabled is the address-expanded flag and only decides whether the location field is marked
 * last.
 */
@Composable
fun renderTaxFields(viewModel: TransactionViewModel, isEnabled: Boolean) {
    val companyDetails = viewModel.getBusinessDetails()
    // Edition 1 labels the tax field as GSTIN; every other nonzero edition labels it TRN.
    val vatLabel = if (companyDetails.getOrgEdition() == 1)
        R.string.gstin_number_label
    else
        R.string.trn_number_label

    Row {
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(0.45f),
            label = stringResource(vatLabel)
        ) {
            val taxNumberError = companyDetails.getGstInNumberError()
            StyledTextField(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = companyDetails.getGstInNumber(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.TaxNumber(it))
                },
                isError = taxNumberError != null,
                errorMessage = taxNumberError,
                showError = companyDetails.getShowError()
            )
        }
        FieldSpacer()
        val countryLabel = stringResource(R.string.business_location_label)
        LabeledTextField(
            modifier = Modifier.fillMaxWidth(1.0f),
            label = countryLabel
        ) {
            val countryError = companyDetails.getCountryError()
            StyledTextField(
                text = companyDetails.getCountry(),
                onTextChange = {
                    viewModel.onCompanyEvent(CompanyDetailsScreenEvent.BusinessLocation(it))
                },
                isError = countryError != null,
                errorMessage = countryError,
                showError = companyDetails.getShowError(),
                isLastField = !isEnabled
            )
        }
    }
    }


/**
 * Done button that saves the details and shows any message the save reports in an alert dialog.
 */
@Composable
fun renderDoneButton(viewModel: TransactionViewModel) {
    val companyDetails = viewModel.getBusinessDetails()
    val context = LocalContext.current
    // The message starts empty; the save callback stores the message before raising the flag, so
    // the dialog reads the new text once it is asked to show.
    val alertMessage = remember { mutableStateOf("") }
    val showAlertDialog = remember { mutableStateOf(false) }

    FieldSpacer()
    PrimaryButton(
        text = stringResource(R.string.done),
        modifier = Modifier.fillMaxWidth(1.0f),
        onClick = {
            viewModel.saveCompanyDetails(context, companyDetails) { message ->
                alertMessage.value = message
                showAlertDialog.value = true
            }
        }
    )
    FieldSpacer()

    // Called on every composition with the current message and the flag state.
    DialogUtils.showAlertDialog(alertMessage.value, showAlertDialog)
    }

/**
 * One clickable separator button; it is drawn as selected when it matches the separator stored in
 * the view model.
 */
@Composable
fun renderSeparatorOption(
    separator: String,
    viewModel: TransactionViewModel,
    separators: Array<String>
) {
    val companyDetails = viewModel.getBusinessDetails()
    val optionModifier = Modifier
        .border(
            dimensionResource(R.dimen.common_border_width),
            MaterialTheme.colorScheme.primary,
            MaterialTheme.shapes.medium
        )
        .width(dimensionResource(R.dimen.padding_30dp))
        .clip(MaterialTheme.shapes.medium)
    // The selected separator gets the surface color and the others the primary color, the reverse
    // of the border color set above.
    val backgroundColor = if (companyDetails.getSelectedDateSeparator() == separator)
        MaterialTheme.colorScheme.surface
    else
        MaterialTheme.colorScheme.primary
    Box(
        modifier = optionModifier
            .background(backgroundColor, RectangleShape)
            .clickable {
                // The separator changes, and the format moves to the same place in that
                // separator's list.
                UnitSelectAction(separators, companyDetails, viewModel, separator).invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // Horizontal padding keeps the single separator character centered in the fixed-width box.
        AppText(
            text = separator,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_10dp),
                end = dimensionResource(R.dimen.padding_10dp),
                bottom = dimensionResource(R.dimen.padding_2dp)
            )
        )
    }
    }
