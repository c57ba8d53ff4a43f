/*
 * Holds the constraint log level; first access runs Logger.tagWithPrefix once.
 */
package app.work.constraints

import app.work.Logger

object ConstraintsLogTag {
    @JvmField
    val logLevel: Int = 0

    init {
        Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
