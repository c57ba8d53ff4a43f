package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferenceRepository
import app.settings.ui.isNotBlankString
import app.signup.mapper.DefaultOrganizationRepository
import com.zoho.AppDelegate
import kotlinx.coroutines.launch

class MainViewModel(
    private val dataManager: DefaultOrganizationRepository,
    private val preferenceRepo: PreferenceRepository,
    savedStateHandle: SavedStateHandle
): ViewModel(){
    init {

        // is_app_launch is absent or true on app launch; it is set to false below once the
        // launch work for an existing organization has been started
        if(savedStateHandle.get<Boolean>("is_app_launch") ?: true){
            if(AppDelegate.getInstance().orgId.isNotBlankString()){
                // This coroutine and the one below run independently, so the preference clear and
                // the user-preference fetch have no guaranteed order.
                viewModelScope.launch {
                    dataManager.clearOrgProfile(false)
                    preferenceRepo.setInvoiceFilterPreference("ALL")
                }

                viewModelScope.launch {
                    dataManager.fetchUserPreferences()
                }

                // Set right away, before either coroutine finishes, so a recreated ViewModel with
                // restored state skips this launch work.
                savedStateHandle["is_app_launch"] = false
            }
        }
    }
}
