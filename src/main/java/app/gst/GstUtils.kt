/*
 * Decides for each transaction whether GST applies, using only the registration flag and the
 * registration and deregistration dates kept in preferences.
 */
package app.gst

import app.preferences.PreferenceRepository

object GstUtils {
    /**
     * Tax applies while the organisation is registered: from its registration date on (when one
     * is stored), and no longer from its deregistration date on. Dates are yyyy-MM-dd, so they
     * compare as text; a blank transaction date is checked against the registration alone.
     */
    fun isGstEnabled(preferences: PreferenceRepository, transactionDate: String): Boolean {
        if (!preferences.isTaxRegistered) return false
        if (transactionDate.isBlank()) return true
        val registeredDate = preferences.taxRegisteredDate
        if (registeredDate.isNotBlank() && transactionDate < registeredDate) return false
        val deregisteredDate = preferences.taxDeregisteredDate
        // Deregistration counts only when both its flag and its date are set. The deregistration
        // date itself already counts as unregistered, while the registration date itself counts as
        // registered.
        return !(preferences.isTaxDeregistered && deregisteredDate.isNotBlank() && transactionDate >= deregisteredDate)
    }
}
