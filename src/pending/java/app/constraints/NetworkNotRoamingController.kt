package app.constraints

import app.work.Logger
import app.work.NetworkType
import app.work.constraints.NetworkState
import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

/** Constraints Controller to monitor [NetworkState]s that match the NOT_ROAMING constraint.  */
class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    /**
     * Only specs whose required type is NOT_ROAMING are tracked here.
     */
    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    /**
     * NetworkState "matches" NetworkType.NOT_ROAMING when the network is connected and not roaming.
     */
    override fun isValueConstrained(value: NetworkState): Boolean {
        // Unlike the connected and metered checks, this rule is the same on every Android version.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
