package contact.creation

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * The field errors of the customer, line-item and tax forms: each is a string resource id, null when
 * the field has none. requestFocus asks the form to focus its first field in error.
 */
data class FieldErrorState(
    @StringRes val nameError: Int? = null,
    @StringRes val emailError: Int? = null,
    @StringRes val rateError: Int? = null,
    @StringRes val quantityError: Int? = null,
    @StringRes val hsnOrSacError: Int? = null,
    @StringRes val taxError: Int? = null,
    @StringRes val taxNameError: Int? = null,
    @StringRes val taxPercentageError: Int? = null,
    @StringRes val taxAuthorityError: Int? = null,
    @StringRes val taxExemptionError: Int? = null,
    val requestFocus: Boolean = false,
) : Serializable {
    val exemptionErrorVisible: Boolean
        get() = taxExemptionError != null
}
