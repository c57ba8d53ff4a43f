/*
 * A single no-argument callback; implementers learn nothing about what changed.
 */
package com.zoho.apptics.core.user

/**
 * Told when the current user changes.
 */
interface AppticsUserChangeListener {
    fun onUserChange()
}
