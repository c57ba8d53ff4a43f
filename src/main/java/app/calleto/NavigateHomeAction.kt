package app.calleto

import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity
import com.zoho.AppDelegate
import com.zoho.activities.MainNavigationActivity
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Runs once organisation setup is done (the organisation is saved by then). It opens the main screen and finishes the
 * current activity.
 */
internal class NavigateHomeAction(
    private val context: Context,
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        val context = context
        val currentViewModel = viewModel
        context.startActivity(Intent(context, MainNavigationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        (context as BaseActivity).finish()
        // The analytics detach below runs only when isPermissionGranted is true.
        if (AppDelegate.getInstance().isPermissionGranted) {
            AppDelegate.getInstance()
            // Detaches the organisation screen from Apptics screen tracking.
            ZAnalyticsGraph.getScreenTracker().onActivityStop("organisation_screen")
            "organisation_screen" + " screen detached"
            DebugLogger.log("organisation_screen" + " screen detached")
        }
    }
}
