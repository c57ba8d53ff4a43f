/*
 * Groups nullable per-field error ids with one observable flag that requests focus.
 */
package orgprofile

import androidx.compose.runtime.MutableState

data class FieldError(
    val nameError: Int?,
    val countryError: Int?,
    val timeZoneError: Int?,
    val taxError: Int?,
    val taxRegDateError: Int?,
    val requestFocus: MutableState<Boolean>,
)
