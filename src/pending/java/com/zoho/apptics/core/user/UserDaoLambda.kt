package com.zoho.apptics.core.user

import androidx.lifecycle.p0_2
import app.invoice.list.InvoiceListViewModel
import app.invoice.list.OutStandingAmountContinuation
import kotlin.coroutines.Continuation

/**
 * One invoke body serves two unrelated callers, chosen by kind. The casts throw if receiver,
 * argument or value do not fit the chosen branch.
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
                return UserDao.DefaultImpls.updateUserAndUpdateIsCurrent(receiver as UserDao_Impl, argument as AppticsUserInfo, value as Continuation<Any?>)
            else ->
                return ((receiver as InvoiceListViewModel)).let { function:InvoiceListViewModel ->
                    (argument as p0_2).let { observer ->
                        (value as Boolean?).let {
                            // Only true triggers the request and the c call. Null and false do
                            // nothing.
                            if (it == true) {
                                function.sendApiRequest(1, false, OutStandingAmountContinuation(function, null))
                                observer.c("update_outstanding_amount")
                            }
                        }
                    }
                }
        }
    }

}
