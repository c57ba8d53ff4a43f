/*
 * Builds seven constraint controllers (battery, storage, charging and four network ones) and acts
 * as the listener they all report to. replaceWorkSpecs gives every controller the WorkSpecs and
 * attaches this object as their listener. Controllers then report through onConstraintsMet and
 * onConstraintsUnmet. Met lists are filtered through isEligible, which checks an id against every
 * controller, before they reach the optional callback. Every method body runs under one lock, and
 * reset empties the controllers' matching WorkSpecs and unhooks those controllers from their
 * trackers.
 */
package app.work.constraints

import app.constraints.BatteryNotLowController
import app.constraints.ChargingController
import app.constraints.ConstraintController
import app.constraints.NetworkConnectedController
import app.constraints.NetworkMeteredController
import app.constraints.NetworkNotRoamingController
import app.constraints.NetworkUnmeteredController
import app.constraints.StorageNotLowController
import app.constraints.trackers.Trackers
import app.work.Logger
import app.work.model.WorkSpec

/**
 * Tracks all constraints and notifies [WorkConstraintsCallback] when they are met or unmet.
 *
 */
class WorkConstraintsController(
    trackers: Trackers,
    val callback: WorkConstraintsCallback?
) : ConstraintController.Listener {
    /**
     * Filled once in init; this order is the order isEligible checks controllers in.
     */
    val controllers: Array<ConstraintController<*>>
    /**
     * Monitor for every method; JVM monitors are reentrant, so onConstraintsMet can call
     * isEligible while holding it.
     */
    val lock = Any()

    init {
        val batteryNotLowController: ConstraintController<Boolean> =
            BatteryNotLowController(trackers.getBatteryNotLow())
        val storageNotLowController: ConstraintController<Boolean> =
            StorageNotLowController(trackers.getStorageNotLow())
        val chargingController: ConstraintController<Boolean> =
            ChargingController(trackers.getCharging())
        val networkConnectedController: ConstraintController<NetworkState> =
            NetworkConnectedController(trackers.getNetworkState())
        val networkUnmeteredController: ConstraintController<NetworkState> =
            NetworkUnmeteredController(trackers.getNetworkState())
        val networkNotRoamingController: ConstraintController<NetworkState> =
            NetworkNotRoamingController(trackers.getNetworkState())
        val networkMeteredController: ConstraintController<NetworkState> =
            NetworkMeteredController(trackers.getNetworkState())
        controllers                                                      = arrayOf(
            batteryNotLowController,
            storageNotLowController,
            chargingController,
            networkConnectedController,
            networkUnmeteredController,
            networkNotRoamingController,
            networkMeteredController
        )
    }

    override fun onConstraintsMet(
        eligible: ArrayList<WorkSpec>
    ) {
        synchronized(lock) {
            val constrainedWorkSpecs = ArrayList<WorkSpec>()
            // A WorkSpec reported met by one controller can still be blocked by another, so each
            // is rechecked against all controllers. For example, an id that charging reports met
            // but whose battery controller is still constrained is dropped.
            for (workSpec in eligible) {
                if (isEligible(workSpec.id)) {
                    constrainedWorkSpecs.add(workSpec)
                }
            }
            for (workSpec in constrainedWorkSpecs) {
                Logger.get().debug(
                    ConstraintsLogTag.logLevel, workSpec.toString()
                )
            }
            // With no callback, the filtered list is only logged.
            if (callback != null) {
                callback.onAllConstraintsMet(constrainedWorkSpecs)
            }
        }
    }

    override fun onConstraintsUnmet(
        unconstrained: ArrayList<WorkSpec>
    ) {
        synchronized(lock) {
            // Unmet lists reach the callback as received, without the isEligible filter.
            callback?.onAllConstraintsUnmet(unconstrained)
        }
    }

    // Returns true if there is no Constraint blocking scheduling.
    fun isEligible(workSpecId: String): Boolean {
        synchronized(lock) {
            var constraintController: ConstraintController<*>? = null
            // A controller blocks only when its current value is non-null, that value is
            // constrained and its matchingWorkSpecIds holds this id. A null value never blocks,
            // and the loop stops at the first blocker. For example, id "a" matched by a
            // constrained charging controller gives false.
            for (controller in controllers) {
                if (controller.currentValue != null &&
                    controller.isValueConstrained(
                        controller.currentValue!!
                    ) &&
                    controller.matchingWorkSpecIds.contains(workSpecId)
                ) {
                    constraintController = controller
                    break
                }
            }
            if (constraintController != null) {
                Logger.get().debug(
                    ConstraintsLogTag.logLevel,
                    workSpecId
                )
            }
            return constraintController == null
        }
    }

    fun replaceWorkSpecs(workSpecs: Collection<WorkSpec>) {
        synchronized(lock) {
            // Clean up any listeners that were previously added
            for (controller in controllers) {
                // The first pass detaches listeners and notifies with a null listener before any
                // controller's WorkSpecs change.
                if (controller.listener != null) {
                    controller.listener = null
                    controller.notifyListener(null, controller.currentValue)
                }
            }
            // Set the new WorkSpecs
            for (controller in controllers) {
                // isEligible later reads the matchingWorkSpecIds that each controller holds after
                // this call.
                controller.replaceWorkSpecs(workSpecs)
            }
            for (controller in controllers) {
                // Attaches this object wherever it is not already the listener and passes it the
                // controller's current value.
                if (controller.listener !== this) {
                    controller.listener = this
                    controller.notifyListener(this, controller.currentValue)
                }
            }
        }
    }

    fun reset() {
        synchronized(lock) {
            for (controller in controllers) {
                // Controllers with no matching WorkSpecs are skipped. Others are emptied and
                // removed from their tracker's listeners, and the unchecked cast lets a
                // star-projected controller be passed to removeListener.
                if (controller.matchingWorkSpecs.isNotEmpty()) {
                    controller.matchingWorkSpecs.clear()

                    (controller as ConstraintController<Any>).tracker.removeListener(controller)
                }
            }
        }
    }
}
