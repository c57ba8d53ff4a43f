/*
 * Holds back work specs that need a CONNECTED network until the tracked NetworkState is usable.
 */
package app.constraints

import android.os.Build
import app.work.NetworkType
import app.work.constraints.NetworkState
import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override fun isValueConstrained(value: NetworkState): Boolean {
        // On Android O (API 26) and later, the network must also be validated; older versions
        // check only for a connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !value.isConnected || !value.isValidated
        } else {
            return !value.isConnected
        }
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

}
