/*
 * Extension bindings that give the business profile's screen parts and save actions the names they
 * use for the view model's state, the preference repository and the organisation repository. Most
 * of them forward to one existing member. formState, state and uiStateFlow all return the same
 * mutable _state, so an update made through any of them reaches the screen through stateFlow. Logo
 * removal and dialog dismissal also write to that _state.
 */
package orgprofile

import androidx.lifecycle.SavedStateHandle
import app.preferences.PreferenceRepository
import app.region.Region
import app.result.Result
import app.signup.mapper.OrgProfileRepository
import core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

/*
 * The names under which the business profile's view model and screen parts reach their state,
 * the preferences and the organisation repository.
 */

typealias BusinessDetailsUiState = OrgDetailsUiState



/** The organisation's region, from its edition. */
fun PreferenceRepository.getRegion(): Region = Region.valueOf(getTaxRegion().name)

/**
 * Forwards to the view model's own sendApiRequest and passes the lambda by the name block. code is
 * passed through unchanged (removeLogo sends ID_CHANGE_LOGO), and isRefresh is false unless a
 * caller sets it.
 */
fun BaseViewModel.sendApiRequest(code: Int, isRefresh: Boolean = false, request: suspend () -> Result<*>) =
    sendApiRequest(code, isRefresh, block = request)

/** Keeps the form in the saved state while the screen lives, for a restore after process death. */
suspend fun BusinessDetailsViewModel.saveUiState() = saveUiStateCoroutine(this)

/**
 * Same as handle[key] = value: a getStateFlow collector on that key then sees the new value.
 */
fun <T> SavedStateHandle.save(key: String, value: T) = set(key, value)

suspend fun OrgProfileRepository.getAllCurrencies() = syncOrganization("", "")
/**
 * The country name is preferred, then the id, then an empty string: ("IN", null) sends "IN",
 * (null, "7") sends "7", and (null, null) sends "".
 */
suspend fun OrgProfileRepository.getAllStates(countryId: String?, country: String?) =
    fetchOrganizationList(country ?: countryId ?: "")
suspend fun OrgProfileRepository.getDfFieldSeparator() = getFieldSeparator()
suspend fun OrgProfileRepository.fetchTimeZones() = getTimeZones()
suspend fun OrgProfileRepository.lookupStateCode(stateName: String?) = getStateCode(stateName)
suspend fun OrgProfileRepository.updateOrgSettings(jsonString: String) = deleteOrganization(jsonString)
suspend fun OrgProfileRepository.saveName(jsonString: String) = setCurrentOrganization(jsonString)

/** Saves the profile (isUpdateTax false) or its tax details under the region's tax return type. */
suspend fun OrgProfileRepository.saveField(input: String, type: String, isUpdateTax: Boolean) =
    updateOrganizationStatus(type, input, isUpdateTax)

/** The form's state as the save actions and screen parts name it. */
val BusinessDetailsViewModel.formState get() = _state
/**
 * These return the same _state object as formState rather than a copy, so all of them see and make
 * the same updates.
 */
val BusinessDetailsViewModel.state get() = _state
val BusinessDetailsViewModel.uiStateFlow get() = _state
/**
 * The read-only side, stateFlow, is the one the screen collects.
 */
val BusinessDetailsViewModel.uiState get() = stateFlow
val BusinessDetailsViewModel.countryList get() = countryListFlow
val BusinessDetailsViewModel.regionListFlow get() = currencyListFlow

/**
 * Same as calling reduceAction directly, so both names reach one reducer.
 */
fun BusinessDetailsViewModel.onEvent(event: app.form.state.FormEvent) = reduceAction(event)

/** A picked country brings its states. */
fun BusinessDetailsViewModel.onCountryChanged(country: String) = loadDetails(country = country)

/** The message dialog was shown: its error and toast are cleared so that it shows once. */
fun BusinessDetailsViewModel.dialogIsShown() {
    // Both fields are cleared in a single update, so no collector sees the error gone while the
    // toast is still set.
    _state.update { it.copy(errorState = null, toastMessage = null) }
}

/**
 * Short names over the entity's date format fields: dateFormatId, dateFormatName and
 * dateFormatGroup.
 */
val app.entity.DateFormatsEntity.id: String? get() = dateFormatId
val app.entity.DateFormatsEntity.name: String? get() = dateFormatName
val app.entity.DateFormatsEntity.group: String? get() = dateFormatGroup

/** The organisation's date format, in which the form shows dates. */
fun PreferenceRepository.getDateFormat(): String = dateFormat

/** Removes the organisation's logo, with the logo's spinner shown until the answer. */
fun BusinessDetailsViewModel.removeLogo() {
    // The spinner flag is set before the request is sent, so the logo tile switches to progress at
    // once.
    _state.update { it.copy(showLogoLoadingView = true) }
    // The request is tagged ID_CHANGE_LOGO and sent as a refresh.
    sendApiRequest(BusinessDetailsViewModel.ID_CHANGE_LOGO, true) { deleteOrgLogo(this) }
}

/** The currency picked in the form, before it is saved. */
val OrgDetailsUiState.selectedCurrency: String? get() = currency
