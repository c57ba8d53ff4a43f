/*
 * Its suspending run always throws NullPointerException and never returns a value.
 */
package com.zoho.accounts.zohoaccounts

private class DeviceVerificationStatusTokenCoroutine { suspend fun run(): Nothing = throw NullPointerException() }
