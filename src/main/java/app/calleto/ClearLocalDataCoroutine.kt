/*
 * Wipes the stored organization data and the cache, removes the current analytics user if a user
 * id is stored, then reports success through the view model's state flow.
 */
package app.calleto

import android.text.TextUtils
import com.zoho.AppDelegate
import com.zoho.apptics.common.AppticsUser

internal suspend fun CalleToViewModel.clearLocalData() {
        signupRepository.clearOrgData(true)
        signupRepository.clearCache()
        val zuid= preferenceRepository.getUserId()
        // A null or empty id skips the removal.
        if (!TextUtils.isEmpty(zuid)) {
            try {
                AppticsUser.removeCurrentUser()
            } catch (e: Exception) {
                AppDelegate.getInstance()
            }
        }
        stateFlow.updateState {
            copy(apiState = apiState.copy(isSuccess = true, isLoading = false))
        }

    }
