/*
 * Turns the organisation form's events into work for its view model. Every field edit becomes an
 * OrgProfileChange that is passed to handleFormAction. Each button builds a one-shot action object
 * with the context and view model and invokes it at once. A country pick is the only edit that
 * calls selectCountry before the change is recorded. onScreenLoaded starts an automatic save once
 * the meta data has loaded, and onOrganisationCreated restarts the app when the requests finish.
 */
package app.calleto

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.settings.profile.OrgProfileChange
import com.zoho.activities.MainNavigationActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * What the organisation form calls on its view model: each field's edit goes through
 * handleFormAction, the buttons through the form's actions.
 */

fun CalleToViewModel.onNameChange(name: String) = handleFormAction(OrgProfileChange.OrgNameChanged(name))
/**
 * Typing in the country field only records the text; unlike onCountrySelected, it does not call
 * selectCountry.
 */
fun CalleToViewModel.onCountryChange(country: String) = handleFormAction(OrgProfileChange.CountryChanged(country))

/** A picked country brings its time zone, currency, language and states. */
fun CalleToViewModel.onCountrySelected(country: String) {
    // selectCountry runs first, then the same CountryChanged that a typed edit sends, so a picked
    // value and a typed value leave the same country text.
    selectCountry(country, true)
    handleFormAction(OrgProfileChange.CountryChanged(country))
}

/** The countries whose states must be picked get a fixed list. */
fun CalleToViewModel.hasStateDropdown(country: String?) = isStateRequired(country)
/**
 * Typed and picked states send the same StateChanged; the Int overload at the end of this file
 * maps a list position onto the picked form.
 */
fun CalleToViewModel.onStateChange(state: String) = handleFormAction(OrgProfileChange.StateChanged(state))
fun CalleToViewModel.onStateSelected(state: String) = handleFormAction(OrgProfileChange.StateChanged(state))
fun CalleToViewModel.onTimeZoneChange(timeZone: String) = handleFormAction(OrgProfileChange.TimeZoneChanged(timeZone))
fun CalleToViewModel.onTimeZoneSelected(timeZone: String) = handleFormAction(OrgProfileChange.TimeZoneChanged(timeZone))
fun CalleToViewModel.onCurrencyChange(currency: String) = handleFormAction(OrgProfileChange.CurrencyChanged(currency))
fun CalleToViewModel.onCurrencySelected(currency: String) = handleFormAction(OrgProfileChange.CurrencyChanged(currency))
fun CalleToViewModel.onLanguageChange(languageCode: String) = handleFormAction(OrgProfileChange.LanguageUpdated(languageCode))
fun CalleToViewModel.onTaxNumberChange(taxNumber: String) = handleFormAction(OrgProfileChange.TaxNumberChanged(taxNumber))
fun CalleToViewModel.onTaxRegisteredChange(uiState: CalleToUiState, isRegistered: Boolean) =
    handleFormAction(OrgProfileChange.IsTaxRegistered(isRegistered))
fun CalleToViewModel.onTaxRegisteredDateChange(date: String) = handleFormAction(OrgProfileChange.TaxRegDateChanged(date))
fun CalleToViewModel.onAddressChange(address: String) = handleFormAction(OrgProfileChange.AddressChanged(address))
fun CalleToViewModel.onCityChange(city: String) = handleFormAction(OrgProfileChange.CityChanged(city))
fun CalleToViewModel.onZipCodeChange(zip: String) = handleFormAction(OrgProfileChange.ZIPChanged(zip))
fun CalleToViewModel.showAddressDetails() = handleFormAction(OrgProfileChange.ViewAddress())

/**
 * Each button builds a new action and invokes it at once, so nothing is kept between clicks.
 */
fun CalleToViewModel.submit(context: Context) = HideKeyboardAndSubmitAction(context, this)()
fun CalleToViewModel.logout(context: Context) = LogoutAction(context, this)()
fun CalleToViewModel.openContactUs(context: Context) = ContactUsFeedbackAction(context, this)()

/** The message dialog was shown or confirmed: its error is cleared so that it shows once. */
fun CalleToViewModel.dialogIsShown() = ResetUiStateAction(this)()
/**
 * Confirming runs the same reset as showing, so either one clears the message.
 */
fun CalleToViewModel.onDialogAction(context: Context) = ResetUiStateAction(this)()

/**
 * The form opens with the guest business's name, and the organisation is created from it
 * automatically once the countries, time zones and the country's states have loaded.
 */
fun CalleToViewModel.onScreenLoaded(uiState: CalleToUiState) {
    val details = uiState.details
    // This runs once: the same update that marks the save also clears the prefill flag, so a later
    // call with the new state returns here.
    if (details == null || !details.prefillDataFromIG) return
    // If the stored organisation name is blank (empty or only spaces), the name falls back to
    // currentUserName. The saveClicked flag set here is what the coroutine below checks.
    stateFlow.update {
        it.copy(details = it.details?.copy(
            name = preferenceRepo.getOrgNameOrEmpty().ifBlank { preferenceRepo.currentUserName },
            prefillDataFromIG = false,
            saveClicked = true,
        ))
    }
    viewModelScope.launch {
        // Suspends until countries and time zones are non-null and the states are not loading; a
        // null states value also passes, because null != true.
        val loaded = stateFlow.first { it.countries != null && it.timeZones != null && it.states?.isLoading != true }
        // Read from the state that ended the wait, so the save goes ahead only if saveClicked is
        // still true at that moment.
        if (loaded.details?.saveClicked == true) {
            validateForm(false)
        }
    }
}

/**
 * Once the organisation exists and its preferences are set, the app starts again on it; after a
 * logout it starts again signed out.
 */
fun CalleToViewModel.onOrganisationCreated(uiState: CalleToUiState, context: Context) {
    // isSettingPreferences is checked first, so a state that has both flags set goes home rather
    // than restarting.
    if (uiState.apiState.isSettingPreferences) {
        NavigateHomeAction(context, this)()
    } else if (uiState.apiState.isSuccess) {
        // NEW_TASK together with CLEAR_TASK drops every existing activity, so the back stack
        // starts empty at MainNavigationActivity.
        context.startActivity(Intent(context, MainNavigationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}

/** A state picked from the fixed list, by its position. */
fun CalleToViewModel.onStateSelected(index: Int) {
    // Reads the current states list. A missing list or an index out of range does nothing; for
    // example, index 5 of a three-state list is ignored.
    stateHolder.value.states?.stateList?.getOrNull(index)?.let { onStateSelected(it) }
}
