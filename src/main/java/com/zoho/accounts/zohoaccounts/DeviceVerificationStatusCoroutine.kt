/*
 * Its suspending run always throws NullPointerException and never returns a value.
 */
package com.zoho.accounts.zohoaccounts

private class DeviceVerificationStatusCoroutine { suspend fun run(): Nothing = throw NullPointerException() }
