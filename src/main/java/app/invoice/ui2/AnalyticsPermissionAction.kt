/*
 * Records that analytics was allowed: it sets the permission flag and clears the first-time flag
 * in the "analytics_preferences" store, sets the grant on the app delegate, then updates the
 * analytics library's device tracking state.
 */
package app.invoice.ui2

import android.content.SharedPreferences
import app.prefs.putValue as saveValue
import com.zoho.AppDelegate
import com.zoho.apptics.core.di.AppticsCoreGraph

class AnalyticsPermissionAction : () -> Unit {

    override fun invoke() {
        val delegate = AppDelegate.getInstance()
        val sharedPreferences: SharedPreferences =
            delegate.getSharedPreferences("analytics_preferences", 0)
        val editor = sharedPreferences.edit()
        editor.saveValue("permission", true)
        editor.saveValue("permission_first_time", false)
        // apply stores the edits in memory right away and writes them to disk later, so the
        // delegate flag below does not wait for the disk write.
        editor.apply()
        delegate.permissionGranted = true
        AppticsCoreGraph.appticsDeviceTrackingState.setTrackingStatus(4)
    }
}
