/*
 * Adapts a Kotlin function into a task success listener, passing each result straight through
 * unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.google.android.gms.tasks.OnSuccessListener

class CallbackAdapter(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
