/*
 * Keeps one optional Int per form field, with null meaning no error; copy() passes on the same
 * requestFocus state object, so every copy shares it.
 */
package app.item.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FieldError(
    val nameError: Int? = null,
    val rateError: Int? = null,
    val quantityError: Int? = null,
    val hsnOrSacError: Int? = null,
    val taxExemptionError: Int? = null,
    val taxAuthorityError: Int? = null,
    val taxPercentageError: Int? = null,
    val taxNameError: Int? = null,

    val requestFocus: MutableState<Boolean> = mutableStateOf(false)
)
