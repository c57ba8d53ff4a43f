/*
 * Revokes analytics consent. It writes both consent flags as false into the private analytics
 * preferences, clears the flag held on the application object, and then resets the Apptics device
 * tracking state.
 */
package app.invoice.ui2

import android.content.Context
import androidx.core.content.edit
import com.zoho.AppDelegate
import com.zoho.apptics.core.di.AppticsCoreGraph
import app.prefs.putValue

class AnalyticsPermissionResetAction : () -> Unit {
    override fun invoke() {
        val application = AppDelegate.getInstance()
        application.getSharedPreferences("analytics_preferences", Context.MODE_PRIVATE).edit {
            putValue("permission", false)
            putValue("permission_first_time", false)
        }
        // This keeps the in-memory flag in step with the value just stored.
        application.permissionGranted = false
        // Sets the Apptics tracking state to -1
        AppticsCoreGraph.appticsDeviceTrackingState.setTrackingStatus(-1)
    }
}
