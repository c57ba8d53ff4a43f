/*
 * Holds back work specs that need an unmetered network until the tracked NetworkState is connected
 * and not metered.
 */
package app.constraints

import android.os.Build
import app.work.NetworkType
import app.work.constraints.NetworkState
import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun isValueConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // This controller picks up TEMPORARILY_UNMETERED specs only on Android R (API 30) and
        // later; on older versions it ignores them.
        return requiredNetworkType == NetworkType.UNMETERED || (
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ) && (requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED))
    }

}
