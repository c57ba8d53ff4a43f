package app.settings2

import core.viewmodel.BaseUiState
import java.io.Serializable

/**
 * State of the settings screen: organization name, e-mail, whether an invoice filter
 * is active, and the state of the last API call.
 */
data class SettingsUiState(
    val orgName: String? = null,
    val emailID: String? = null,
    val showInvoiceFilterIndication: Boolean = false,
    val apiState: BaseUiState = BaseUiState(),
    /** The signed-in user's name, which the modules screen greets. */
    val userName: String? = null
) : Serializable
