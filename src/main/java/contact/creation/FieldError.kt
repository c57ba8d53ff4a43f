/*
 * Holds one nullable Int error per form field, all null by default, and a Compose state flag for
 * requesting focus, initially false.
 */
package contact.creation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

data class FieldError(
    val nameError: Int? = null,
    val emailError: Int? = null,
    val taxError: Int? = null,
    val taxExemptionError: Int? = null,
    val taxAuthorityError: Int? = null,
    val requestFocus: MutableState<Boolean> = mutableStateOf(false)
)
