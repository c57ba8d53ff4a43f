/*
 * Links a tracker for one device state to the work specs that depend on that state.
 * replaceWorkSpecs keeps only the specs that the subclass marks as constrained, and it listens to
 * the tracker only while at least one spec is kept. onStateChanged stores each new value. Both
 * paths then report the whole matching list to the listener as met or unmet, based on the
 * subclass's isValueConstrained test.
 */
package app.constraints

import app.work.constraints.ConstraintListener
import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) :
    ConstraintListener<T> {
    var listener: Listener? = null
    private var currentValue: T? = null
    private val matchingWorkSpecIds: MutableList<String> = mutableListOf()
    private val matchingWorkSpecs: MutableList<WorkSpec> = mutableListOf()

    override fun onStateChanged(value: T) {
        currentValue = value
        notifyListener(listener, value)
    }

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        matchingWorkSpecs += workSpecs.filter { spec -> isWorkSpecConstrained(spec) }
        matchingWorkSpecs.forEach { spec -> matchingWorkSpecIds += spec.id }
        if (matchingWorkSpecs.isEmpty()) {
            // With no matching specs, stop listening so the tracker no longer sends updates.
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        notifyListener(listener, currentValue)
    }

    private fun notifyListener(listener: Listener?, value: T?) {
        if (matchingWorkSpecs.isEmpty() || listener == null) return
        // A value that has not yet been received counts as unmet, so specs stay held until the
        // tracker reports one.
        if (value == null || isValueConstrained(value)) {
            listener.onConstraintsUnmet(matchingWorkSpecs)
        } else {
            listener.onConstraintsMet(matchingWorkSpecs)
        }
    }

    abstract fun isValueConstrained(value: T): Boolean
    abstract fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean

    interface Listener {
        fun onConstraintsMet(workSpecs: List<WorkSpec>)
        fun onConstraintsUnmet(workSpecs: List<WorkSpec>)
    }
}
