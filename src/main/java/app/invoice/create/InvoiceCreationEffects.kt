/*
 * Side-effect helpers for the invoice form. One finds the hosting activity; the other prompts for
 * installing a downloaded update through a snackbar.
 */
package app.invoice.create

import android.app.Activity
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.invoice.support.OrientationLock
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.invoicegenerator.R

/**
 * The activity behind this context, through any context wrappers; null when there is none.
 */
val Context.findActivity: Activity?
    get() = OrientationLock.findActivity(this)

/**
 * Offers to install a downloaded app update in an indefinite snackbar; its action completes the
 * update (the same prompt the invoice form sets as the flexible update's download callback).
 */
suspend fun InstallUpdateSnackbarEffect(snackBarHostState: SnackbarHostState, context: Context) {
    // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so the
    // calling coroutine waits for as long as this indefinite snackbar stays up.
    val result = snackBarHostState.showSnackbar(
        message = context.getString(R.string.install_app_update),
        actionLabel = context.getString(R.string.refresh),
        duration = SnackbarDuration.Indefinite
    )
    // Dismissing without the action leaves the downloaded update uninstalled.
    if (result == SnackbarResult.ActionPerformed) {
        AppticsInAppUpdates.getAppUpdateModule().appUpdateManager.completeUpdate()
    }
}
