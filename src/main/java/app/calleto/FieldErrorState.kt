/*
 * Error messages for the organisation form's fields, held as optional string resource ids, plus a
 * Compose state flag for requesting focus.
 */
package app.calleto

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A null id means that field shows no error. Because copy() copies references, copies share the
 * same requestFocus state object.
 */
data class FieldErrorState(
    @StringRes val orgNameError: Int? = null,
    @StringRes val taxNoError: Int? = null,
    @StringRes val taxRegDateError: Int? = null,
    @StringRes val currencyError: Int? = null,
    @StringRes val countryError: Int? = null,
    @StringRes val stateError: Int? = null,
    @StringRes val timeZoneError: Int? = null,
    @StringRes val addressError: Int? = null,
    @StringRes val cityError: Int? = null,
    @StringRes val zipCodeError: Int? = null,
    val requestFocus: MutableState<Boolean> = mutableStateOf(false),
) {
    /** No field has an error: the logout's reset passes 0, the id of no string. */
    constructor(@Suppress("UNUSED_PARAMETER") none: Int) : this()
}
