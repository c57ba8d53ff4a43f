/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it; equality and hash code
 * follow the wrapped function, so two wrappers around the same lambda compare equal.
 */
package app.invoice.list

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val functionDelegate: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        functionDelegate.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
