/*
 * Handles the Play Core update-info result for an immediate update. It accepts availability values
 * 2 and 3, so a flow that is already in progress can be resumed. It starts the flow only when an
 * immediate update is allowed and the activity is still alive. Failed tasks, null results and
 * other states only call DebugLogger.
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

class ImmediateUpdateListener(private val activity: Activity) : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            task.result?.run {
                if (updateAvailability() == 2 || updateAvailability() == 3) {
                    try {
                        val module = AppticsInAppUpdates.getAppUpdateModule()
                        if (isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                            if (activity.isFinishing || activity.isDestroyed) {
                                DebugLogger.checkDebugEnabled()
                                return
                            }
                            // Request code 500 comes back with the activity result and keeps this
                            // flow apart from the flexible one's 501.
                            module.getAppUpdateManager().startUpdateFlowForResult(this, AppUpdateType.IMMEDIATE, activity, 500)
                            module.getUpdateData()?.run {
                                // No impression is tracked for option "3".
                                if (option != "3")
                                    AppticsInAppUpdates.trackUpdateStats(updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IMPRESSION)
                            }
                        } else {
                            DebugLogger.checkDebugEnabled()
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        DebugLogger.logError("AppticsAppUpdate: \n ${e.stackTraceToString()}")
                    }
                } else {
                    DebugLogger.checkDebugEnabled()
                }
            }
        } else {
            DebugLogger.checkDebugEnabled()
        }
    }
}
