/*
 * Holds back work specs that require charging whenever the tracked Boolean value is false.
 */
package app.constraints

import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

class ChargingController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        return !value
    }

}
