package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferenceRepository
import app.signup.mapper.OrgProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel (
    val signupRepo: OrgProfileRepository,
    val preferenceRepo: PreferenceRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(SettingsUiState())
    val uiStateFlow: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * orgName and emailID are read from preferences once, when the ViewModel is created;
     * loadUserDetails reads orgName again.
     */
    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    orgName = preferenceRepo.orgName,
                    emailID = preferenceRepo.loginId
                )
            }
        }
    }

    /** Reads the organisation name from preferences into the UI state again. */
    fun loadUserDetails() {
        viewModelScope.launch {
            _uiState.update { it.copy(orgName = preferenceRepo.orgName, userName = preferenceRepo.currentUserName) }
        }
    }

    /** Marks the API state as loading and starts the refresh. */
    fun refreshSettings() {
        // Loading is set synchronously, before the coroutine starts, so observers see it before
        // any refresh work runs.
        _uiState.update {
            it.copy(apiState = it.apiState.copy(isLoading = true))
        }
        viewModelScope.launch {
            clearLocalData()
        }
    }

    /** Persist filter choice + trigger dependent UI invalidation. */
    fun selectFilter(filterType: String) {
        _uiState.update {
            // The filter indicator shows for every filter except "ALL". State updates before the
            // choice is saved.
            it.copy(showInvoiceFilterIndication = filterType != "ALL")
        }
        preferenceRepo.setInvoiceFilterPreference(filterType)
    }

    /** The state as the settings screen reads it. */
    val uiState: StateFlow<SettingsUiState> get() = uiStateFlow

    /** The preferences the list screens read (the invoice filter). */
    val preferences: PreferenceRepository get() = preferenceRepo
}
