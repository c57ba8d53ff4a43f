/*
 * Defines the organisation form's state types: a typealias and a factory for the form details, the
 * request state, and views and a renamed copy over the field-error state. The factory starts with
 * prefillDataFromIG set to true, which is what lets onScreenLoaded prefill and save once. The
 * FieldErrorState copy takes parameters named after the form's fields and passes them by position,
 * so their order must match the constructor's.
 */
package app.calleto

import androidx.compose.runtime.MutableState
import app.error.state.ErrorState
import java.io.Serializable

/*
 * The organisation form's state under the names the form and its view model use.
 */

/** The form's details (Details in OrgDetailsUiState.kt). */
typealias OrgDetailsUiState = Details

/**
 * An empty form: no state picked yet (the state counts as required until one is), and the guest
 * business details still to be filled in.
 */
fun OrgDetailsUiState(): OrgDetailsUiState = Details(
    name = null, country = null, taxNo = null, taxRegDate = null, state = Pair("", true),
    isTaxRegistered = false, timeZone = null, address = null, city = null, zipCode = null,
    currency = null, saveClicked = false, shouldShowError = false, prefillDataFromIG = true,
    languageCode = "",
)

val Details.countryName: String? get() = country
val Details.taxRegisteredDate: String? get() = taxRegDate

/** The requests' state: loading, the last error, the preferences done after creation, logout done. */
data class CalleToApiState(
    val isLoading: Boolean = false,
    val error: ErrorState? = null,
    val isSettingPreferences: Boolean = false,
    val isSuccess: Boolean = false,
) : Serializable {
    /**
     * message and showMessage both come from error, so clearing error hides the dialog and its
     * text together.
     */
    val message: String? get() = error?.message
    val showMessage: Boolean get() = error != null
    val messageType: Int get() = 0
}

val CalleToUiState.screenState: CalleToApiState get() = apiState
val CalleToUiState.stateData get() = states

/** The form's country key: the edition of the picked country ("india", "us", "uk" ...). */
val CalleToUiState.country: String? get() = version

/** The edits the view model names after the form's fields. */
fun FieldErrorState.copy(
    nameError: Int? = orgNameError,
    taxNumberError: Int? = taxNoError,
    taxRegDateError: Int? = this.taxRegDateError,
    currencyError: Int? = this.currencyError,
    countryError: Int? = this.countryError,
    stateError: Int? = this.stateError,
    timeZoneError: Int? = this.timeZoneError,
    addressError: Int? = this.addressError,
    cityError: Int? = this.cityError,
    zipError: Int? = zipCodeError,
    showFieldError: MutableState<Boolean> = requestFocus,
) = FieldErrorState(
    nameError, taxNumberError, taxRegDateError, currencyError, countryError, stateError,
    timeZoneError, addressError, cityError, zipError, showFieldError,
)

/**
 * These only rename orgNameError and countryError.
 */
val FieldErrorState.nameError: Int? get() = orgNameError
val FieldErrorState.locationError: Int? get() = countryError
