package com.zoho.apptics.core.user

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The transaction body of UserDao_Impl.updateUserAndUpdateIsCurrent, chosen by kind 0. The casts
 * throw if receiver, argument or value do not fit.
 */
class UserDaoLambda(
    val receiver:Any,
    val kind:Int,
    val argument:Any
): (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value:Any?):Any? {
        when(kind) {
            // value must be the Continuation for the suspend call. kind 0 is what
            // UserDao_Impl.updateUserAndUpdateIsCurrent passes.
            0 ->
                return (suspend { (receiver as UserDao_Impl).updateUserAndUpdateIsCurrentDefault(argument as AppticsUserInfo) })
                    .startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)
        }
        // Its other kind was the invoice list's outstanding-amount refresh, which an optimiser
        // had merged in here; InvoiceListScreen does that itself.
        return null
    }

}
