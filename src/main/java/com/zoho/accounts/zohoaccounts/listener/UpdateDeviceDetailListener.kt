/*
 * Implementers get onSuccess only; this interface has no failure method.
 */
package com.zoho.accounts.zohoaccounts.listener

interface UpdateDeviceDetailListener {
    fun onSuccess()
}
