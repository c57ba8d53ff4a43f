/*
 * Casts each incoming value to String, wraps it in CompanyProfileEvent.StateChanged and forwards
 * that event to callback; a non-String argument throws ClassCastException.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent

class FunctionAdapter(
    val callback: (Any) -> Unit,
) : (Any) -> Unit {
    override fun invoke(p1: Any): Unit = this.callback.invoke(CompanyProfileEvent.StateChanged(p1 as String))
}
