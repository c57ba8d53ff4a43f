/*
 * Controls work specs whose required network type is METERED. The NetworkState counts as unmet
 * unless it is connected and, on API 26 and later, also metered.
 */
package app.constraints

import android.os.Build
import app.work.Logger
import app.work.NetworkType
import app.work.constraints.NetworkState
import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

/** Network constraint controller to monitor cost-related changes in the [NetworkState]s.  */
class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override fun isValueConstrained(value: NetworkState): Boolean {
        // Below API 26 the metered flag is not checked, so any connected network meets these
        // specs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !value.isConnected || !value.isMetered
        } else {
            Logger.get()
            return !value.isConnected
        }
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }

}
