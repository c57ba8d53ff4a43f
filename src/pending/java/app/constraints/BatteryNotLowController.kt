/*
 * Holds back work specs that require battery-not-low whenever the tracked Boolean value is false.
 */
package app.constraints

import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {
    override fun isValueConstrained(value: Boolean): Boolean {
        return !value
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }
}
