/*
 * Immutable screen state for the organization form: lookup lists, display flags, and nested API
 * and field-error states. It is Serializable, so its non-null property values must be serializable
 * too when it is written out.
 */
package app.calleto

import be.TimeZoneObj as TimeZoneInfo
import app.signup.state.StateListState
import java.io.Serializable
import app.organization.Country
import network.NetworkCurrencyObj

data class CalleToUiState(
    val details: OrgDetailsUiState? = OrgDetailsUiState(),
    val states: StateListState? = null,
    val maxPrefApiCall: Int = 0,
    val showAddressDetails: Boolean = false,
    val timeZones: List<TimeZoneInfo>? = null,
    val currencies: List<NetworkCurrencyObj>? = null,
    val countries: List<Country?>? = null,
    val countrySpecificDetails: Any? = null,
    val version: String? = null,
    val languages: Any? = null,
    val languageCodes: Any? = null,
    val apiState: CalleToApiState = CalleToApiState(),
    val fieldError: FieldErrorState = FieldErrorState()
) : Serializable
