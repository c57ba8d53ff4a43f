/*
 * Drives the signup organization step and publishes its progress as SignupUiState through a
 * private MutableStateFlow exposed read-only. getOrgList starts request step 1 through
 * sendApiRequest, and the overridden handleSuccess, showError and setLoading turn results into
 * state updates. When step 1 reports false, step 2 calls startMetaOrgApi; both paths end by saving
 * signup step 1 and setting isDetailsSaved. onFailure records sign-in token failures for analytics
 * and in state.
 */
package app.signup2

import app.preferences.PreferenceRepository
import app.result.Result
import app.settings.ui.AppticsHelper
import app.signup.mapper.OrgProfileRepository
import com.zoho.AppDelegate
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import core.viewmodel.BaseViewModel
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignupViewModel (
    val signupRepo: OrgProfileRepository,
    val preferenceRepo: PreferenceRepository
): BaseViewModel(){
    /**
     * Every update copies the previous state, so fields set by one callback survive changes made
     * by another.
     */
    private val stateFlow = MutableStateFlow(SignupUiState())
    val stateFlowReadOnly = stateFlow.asStateFlow()

    fun getOrgList(){
        sendApiRequest(1, true){
            signupRepo.getOrgList()
        }
    }

    override fun showError(error: Result.Error, code: Int) {
        // Stores only the error payload; code is ignored and isLoading is left as it was.
        stateFlow.update { it.copy(errorState = error.error) }
    }

    /**
     * Branches on the step number given to sendApiRequest. For step 1, only a result of exactly
     * false starts step 2; true, null or any other value counts as details saved and also copies
     * preferenceRepo.orgId into the AppDelegate instance, which step 2 does not do.
     */
    override suspend fun handleSuccess(success: Result.Success<*>, step: Int) {
        val result = success.data
        when (step){
            1 -> {
                if (result == false){
                    AppticsHelper.logAnalyticsEvent(
                        "org_exists",
                        "sign_up",
                        null
                    )
                    sendApiRequest(2, true){
                        signupRepo.startMetaOrgApi()
                    }
                }else{
                    preferenceRepo.setSignupStep(1)
                    stateFlow.update { it.copy(isDetailsSaved = true) }
                    AppDelegate.InstanceHolder.instance.orgId = preferenceRepo.orgId
                }
            }
            2 -> {
                 preferenceRepo.setSignupStep(1)
                 stateFlow.update {
                     it.copy(isDetailsSaved = true)
                 }
            }
        }
    }

    override fun setLoading(
        loading: Boolean,
        state: Boolean
    ) {
        // The loader shows only when both flags are true.
        stateFlow.update { it.copy(isLoading = loading && state) }
    }

    /**
     * Logs a failure event only for the sources google_login, login and sign_up, but for every
     * source publishes a TokenFailedState and clears isLoading.
     */
    fun onFailure(
        source: String, error: IAMErrorCodes
    ) {
        val params: HashMap<String, String> = hashMapOf()
        // toString() turns a null description or trace into the text null instead of failing.
        params["error"] = error.description.toString()
        params["error_trace"] = error.trace.toString()

        // Analytics event logging based on the source
        when (source) {
            "google_login" -> AppticsHelper.logAnalyticsEvent(
                "failure",
                "google_login",
                params
            )

            "login" -> AppticsHelper.logAnalyticsEvent(
                "failure",
                "login",
                params
            )

            "sign_up" -> AppticsHelper.logAnalyticsEvent(
                "failure",
                "sign_up",
                params
            )
        }

        stateFlow.update {
            it.copy(
                tokenFailedState = TokenFailedState(source, error),
                isLoading = false
            )
        }
    }
}
