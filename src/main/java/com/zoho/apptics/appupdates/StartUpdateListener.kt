/*
 * Acts as a gate for showing the in-app alert through AppticsInAppUpdates.showUpdateAlert, using
 * the update data given to it.
 */
package com.zoho.apptics.appupdates

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Shows the update alert when an immediate update is available.
 */
class StartUpdateListener(
    private val activity: AppCompatActivity,
    private val updateData: AppticsAppUpdateAlertData
) : OnCompleteListener<AppUpdateInfo> {
    /**
     * Unlike the other listeners, a failed task, a null result or a non-matching state does
     * nothing here, not even logging.
     */
    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            task.result?.run {
                // Both checks must pass: availability must equal 2, and the immediate type must be
                // allowed. Availability 3 does not show the alert.
                if (updateAvailability() == 2 && isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.IMMEDIATE
                        )
                    )
                ) {
                    AppticsInAppUpdates.showUpdateAlert(
                        activity, updateData
                    )
                }
            }
        }
    }

}
