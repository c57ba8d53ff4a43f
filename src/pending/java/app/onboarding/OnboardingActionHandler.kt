/*
 * Merges two callbacks into one class and picks between them by kind. Kind 0 repeats the dismiss
 * behaviour of the standalone action, and every other kind starts creating a tax entry through the
 * view model. The types of payload and state depend on kind, so callers must pair them correctly.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.item.create.TaxSettingsViewModel
import app.item.create.CreateTaxCoroutine
import app.item.create.CreateTaxGroup
import app.prefs.putValue
import app.settings.ui.AppticsHelper as AnalyticsHelper
import kotlinx.coroutines.flow.update

class OnboardingActionHandler(
    private val payload: Any,
    private val kind: Int,
    private val state: Any
) : () -> Unit {

    // kind 0 dismisses the onboarding prompt; any other kind creates the tax type named by the payload
    override fun invoke() {
        when (kind) {
            0  -> {
                // This cast throws if payload is not a Context, and the else branch's casts throw
                // unless payload is a String and state is a TaxSettingsViewModel.
                val context = payload as Context
                val db = state as MutableState<Boolean>
                db.value = false

                val editor = context.getSharedPreferences("shared_preferences", 0).edit()
                editor.putValue("is_on_boarding_screen_shown", true)
                editor.putValue("should_show_new_ui_prompt", false)
                editor.apply()
            }

            else -> {
                val taxType = payload as String
                val vm = state as TaxSettingsViewModel
                // Only "igst" and "gst" do anything, and any other string returns without logging
                // or sending a request.
                when (taxType) {
                    "igst" -> {
                        AnalyticsHelper.logAnalyticsEvent("new_igst", "item_creation_i_lite", null)
                        // The event is logged even when this check fails. Loading is flagged and
                        // the request is sent only when clearTaxRateError returns true.
                        if (vm.clearTaxRateError()) {
                            // update applies the copy atomically, so isLoading is already true
                            // before the request goes out.
                            vm.uiStateFlow.update {
                                value ->
                                value.copy(
                                    apiState = value.apiState.copy(isLoading = true)
                                )
                            }
                            vm.sendApiRequest(4, false, CreateTaxCoroutine(vm, null))
                        }
                    }

                    "gst"  -> {
                        AnalyticsHelper.logAnalyticsEvent("new_gst", "item_creation_i_lite", null)
                        if (vm.clearTaxRateError()) {
                            vm.uiStateFlow.update {
                                value ->
                                value.copy(
                                    apiState = value.apiState.copy(isLoading = true)
                                )
                            }
                            // Follows the same steps as the igst branch but passes 5 and a
                            // CreateTaxGroup.
                            vm.sendApiRequest(5, false, CreateTaxGroup(vm, null))
                        }
                    }
                }
            }
        }
    }
}
