/*
 * Flips the tracking switch. The negated state value is written under permission in
 * analytics_preferences, copied to AppDelegate.permissionGranted, and mapped to an Apptics
 * tracking state before the Compose state is flipped to match. True therefore means tracking is
 * on: going from false to true selects usage and crash tracking without PII, and going from true
 * to false selects no tracking.
 */
package app.settings

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.zoho.AppDelegate
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph
import app.prefs.putValue

class TrackingToggleAction(val trackingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val isOptedOut = trackingState.value
        val newIsOptedOut = !isOptedOut
        val appDelegate = AppDelegate.Companion.getInstance()
        val sharedPreferences: SharedPreferences =
            appDelegate.getSharedPreferences("analytics_preferences", 0)
        val editor = sharedPreferences.edit()
        editor.putValue("permission", newIsOptedOut)
        editor.apply()
        appDelegate.permissionGranted = newIsOptedOut
        val trackingMode =
            if (!isOptedOut) {
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            } else {
                AppticsTrackingState.NO_TRACKING
            }
        AppticsCoreGraph
            .instance.deviceTrackingState
            .setTrackingStateCode(trackingMode.code)
        trackingState.value = !trackingState.value
    }
}
