package app.invoice.create

import app.ui.base.BaseActivity
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppUpdateCheckEffect(private val activity: BaseActivity) {
    suspend fun run() {
        // Does nothing when no update is due. The follow-up call runs on the main dispatcher.
        if (AppticsInAppUpdates.getUpdateDataIfAllConditionsSatisfied(activity) != null) {
            withContext(Dispatchers.Main) {
                AppticsInAppUpdates.showUpdateAlert(activity, AppticsInAppUpdates.getAppUpdateModule().updateData)
            }
        }
    }
}
