/*
 * Backs the analytics settings screen with LiveData for the crash, usage and PII switches, the
 * remote-logging option, and the visibility of the settings, option and details sections.
 * Construction reads SettingAction once: it splits its AppticsTrackingState into the three
 * switches and takes section visibility from the crash-tracker flag, the module mode and the
 * logger flag. applyTrackingState runs the other way: it folds the three switches back into one
 * state, writes it through SettingAction and refreshes option and details visibility. The
 * visibility fields carry View constants such as View.VISIBLE and View.GONE.
 */
package com.zoho.apptics.ui

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.apptics.common.AppticsTrackingState

class SettingViewModel(val settingAction: SettingAction): ViewModel() {

    val trackingEnabled = MutableLiveData<Boolean>()

    val usageEnabled = MutableLiveData<Boolean>()

    val piiEnabled = MutableLiveData<Boolean>()

    val optionChecked = MutableLiveData<Boolean>()

    val settingVisibility = MutableLiveData<Int>()

    val optionVisibility = MutableLiveData<Int>()

    val detailsVisibility = MutableLiveData<Int>()


    init {

        // Only the else branch keeps this value, since each named state below passes its own crash
        // flag to j.
        trackingEnabled.j(settingAction.isCrashTrackerEnabled())

        // Each named state fixes the crash and usage flags and leaves PII and details to
        // applyInitialState, except NO_TRACKING, which only hides details.
        when(settingAction.getTrackingState()) {

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                trackingEnabled.j(true)
                usageEnabled.j(true)
                applyInitialState(true)
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                trackingEnabled.j(true)
                usageEnabled.j(true)
                applyInitialState(false)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                trackingEnabled.j(false)
                usageEnabled.j(true)
                applyInitialState(true)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                trackingEnabled.j(false)
                usageEnabled.j(true)
                applyInitialState(false)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                trackingEnabled.j(true)
                usageEnabled.j(false)
                applyInitialState(true)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                trackingEnabled.j(true)
                usageEnabled.j(false)
                applyInitialState(false)
            }
            AppticsTrackingState.NO_TRACKING -> {
                trackingEnabled.j(false)
                usageEnabled.j(false)
                detailsVisibility.j(View.GONE)
            }
            else -> {}
        }

        settingVisibility.j(if(settingAction.isCrashTrackerEnabled()) View.VISIBLE else View.GONE)

        // Re-derives the PII flag so piiEnabled is also given a value when applyInitialState
        // skipped it, as in module mode 0 or NO_TRACKING; for example,
        // ONLY_USAGE_TRACKING_WITH_PII gives true.
        val dataEnabled = when(settingAction.getTrackingState()) {

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsTrackingState.NO_TRACKING -> false

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> true

            else -> false
        }

        piiEnabled.j(dataEnabled)

        updateOptionState()
    }

    /**
     * Needs all three switch values to be non-null, since each is read with !!. Crash on, usage
     * off and PII on yields ONLY_CRASH_TRACKING_WITH_PII; crash and usage both off yield
     * NO_TRACKING whatever the PII value.
     */
    fun applyTrackingState() {

        val trackingState =
            if (trackingEnabled.value!! && usageEnabled.value!!) {
                if (piiEnabled.value!!) AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII else AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            } else if (trackingEnabled.value!!) {
                if (piiEnabled.value!!) AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII else AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            } else if(usageEnabled.value!!) {
                if (piiEnabled.value!!) AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII else AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            } else {
                AppticsTrackingState.NO_TRACKING
            }

        settingAction.setTrackingState(trackingState)

        updateOptionState()

        if(trackingState == AppticsTrackingState.NO_TRACKING) {
            detailsVisibility.j(View.GONE)
        }
        else {
            detailsVisibility.j(View.VISIBLE)
        }
    }

    /**
     * When the logger is disabled, only the option row is hidden; optionChecked keeps its previous
     * value.
     */
    fun updateOptionState() {
        if (settingAction.isLoggerEnabled()) {
            optionVisibility.j(View.VISIBLE)
            optionChecked.j(settingAction.isRemoteLoggingEnabled())
        } else {
            optionVisibility.j((View.GONE))
        }
    }

    /**
     * Called from init for every state except NO_TRACKING; in module mode 0 it leaves piiEnabled
     * to the later dataEnabled step.
     */
    fun applyInitialState(dataEnabled: Boolean) {

        val mode = settingAction.getModuleMode()

        // A module mode of 0 hides the details section
        if (mode == 0) {
            detailsVisibility.j(View.GONE)
        } else {
            detailsVisibility.j(View.VISIBLE)
            piiEnabled.j(dataEnabled)
        }
    }
}
