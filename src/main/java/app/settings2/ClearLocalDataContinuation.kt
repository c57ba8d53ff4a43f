/*
 * Clears the stored org profile and cache and removes the saved login id from Apptics. It then
 * sets the API state to not loading with details deleted, which SettingsScreen watches to restart
 * the app.
 */
package app.settings2

import android.text.TextUtils
import com.zoho.AppDelegate
import com.zoho.apptics.common.AppticsUser
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.clearLocalData() {
    signupRepo.clearOrgProfile(isRemoveExitingOrg = true)
    signupRepo.clearCache()
    val email = preferenceRepo.loginId
    // Apptics removal is skipped when no login id is stored.
    if (!TextUtils.isEmpty(email)) {
        try {
            AppticsUser.removeUser(email, null)
        } catch (e: Exception) {
            AppDelegate.getInstance()
        }
    }
    _uiState.update { uiStat ->
        uiStat.copy(
            apiState = uiStat.apiState.copy(
                isLoading = false,
                isDetailsSavedOrDeleted = true
            )
        )
    }
}
