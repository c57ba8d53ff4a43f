/*
 * Runs rotateNonFatalsInDb inside withAppticsDb, using this manager's maxNonFatalAttempts as the
 * cap.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.withAppticsDb

internal suspend fun ExceptionManagerImpl.rotateNonFatals(rotationDays: Long) {
    withAppticsDb(appticsDB) {
        rotateNonFatalsInDb(it, rotationDays, maxNonFatalAttempts)
    }
}
