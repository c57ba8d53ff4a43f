/*
 * Declares how the SDK wipes its stored state, and reads the configured data center code from the
 * app's resources.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.invoicegenerator.R

/**
 * Clears what the SDK keeps about this install.
 */
interface ResetApptics {
    /** Removes the registered device, the users and the tokens. */
    suspend fun reset()

    /** Clears everything, keeping only the install's ids, when the data center has changed. */
    suspend fun resetIfDCSwitched()

    suspend fun resetUserData() = reset()
}

/** The analytics server's data center, as set in resources. */
internal class DataCenter(val code: String)

/**
 * Reads the resource again on every call, so AppticsCoreGraph.appContext must be set before this
 * is first called.
 */
internal fun dataCenter() = DataCenter(AppticsCoreGraph.appContext.getString(R.string.apptics_data_center))
