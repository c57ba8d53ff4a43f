/*
 * Handles the Play Core update-info result for a flexible update. When availability is 2 and a
 * flexible update is allowed, it registers the shared install-state listener and starts the flow,
 * then records an impression. If an update is already downloaded, it installs it instead. Every
 * other outcome only calls DebugLogger.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.zoho.apptics.DebugLogger

class FlexibleUpdateListener(private val activity: Activity) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        val module = AppticsInAppUpdates.getAppUpdateModule()
        if (task.isSuccessful) {
            task.result?.run {
                if (updateAvailability() == 2 && isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.FLEXIBLE
                        )
                    )
                ) {
                    // The flow needs a live activity to launch from, so a finishing or destroyed
                    // activity stops here without tracking anything.
                    if (activity.isFinishing || activity.isDestroyed) {
                        DebugLogger.checkDebugEnabled()
                        return
                    }
                    try {
                        // Registering comes before starting the flow, so no install-state change
                        // from this flow is missed.
                        module.getAppUpdateManager().registerListener(AppticsInAppUpdates.installStateUpdatedListener)
                        // Request code 501 comes back with this activity's result for the flexible
                        // flow.
                        module.getAppUpdateManager().startUpdateFlowForResult(this, AppUpdateType.FLEXIBLE, activity, 501)
                        // The impression is only tracked when the module holds update data.
                        module.getUpdateData()?.run {
                            AppticsInAppUpdates.trackUpdateStats(updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IMPRESSION)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        DebugLogger.logError("AppticsAppUpdate: \n ${e.stackTraceToString()}")
                    }
                } else if (installStatus() == 11) {
                    // An install status of 11 leads to completeUpdate, which installs the update
                    // without showing the prompt again.
                    module.getAppUpdateManager().completeUpdate()
                    DebugLogger.checkDebugEnabled()
                } else {
                    DebugLogger.checkDebugEnabled()
                }
            }
        } else {
            DebugLogger.checkDebugEnabled()
        }
    }
}
