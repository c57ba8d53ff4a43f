/*
 * Serializable snapshot of the organization details screen, copied rather than mutated; its
 * defaults give an empty Organization, no currency, message, sheet or error, every flag false, and
 * a FieldError whose errors are all null with focus request false.
 */
package orgprofile

import androidx.compose.runtime.mutableStateOf
import app.error.state.ErrorState
import java.io.Serializable
import app.organization.Organization

data class OrgDetailsUiState(
    val details: Organization? = Organization(),
    val currency: String? = null,
    val shouldShowDateSeparator: Boolean = false,
    val showLogoLoadingView: Boolean = false,
    val isApiInProgress: Boolean = false,
    val isLoading: Boolean = false,
    val errorState: ErrorState? = null,
    val isDetailsSaved: Boolean = false,
    val toastMessage: String? = null,
    val bottomSheetReq: String? = null,
    val fieldError: FieldError = FieldError(null, null, null, null, null, mutableStateOf(false))
) : Serializable
