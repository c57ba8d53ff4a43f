/*
 * Finds the activity behind a context and asks the in-app update module to show its version alert
 * there.
 */
package app.invoice.create

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.appupdates.AppticsInAppUpdates

/**
 * The form's update check when it opens: the analytics SDK's update alert, shown over the activity
 * behind context (nothing happens without one).
 */
fun checkForAppUpdate(context: Context) {
    var current = context
    // The loop unwraps ContextWrapper layers until an AppCompatActivity appears. A context that is
    // neither ends it, and the safe cast below then skips the alert.
    while (current !is AppCompatActivity && current is ContextWrapper) current = current.baseContext
    (current as? AppCompatActivity)?.let { AppticsInAppUpdates.checkAndShowVersionAlert(it) }
}
