/*
 * Adapts the wrapped lambda into a LiveData Observer. Equality and hash come from the wrapped
 * function, so two adapters over the same lambda count as the same observer.
 */
package app.transaction

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
        private val function: ScrollOnToggleLambda) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // An object that is not both an Observer and a FunctionAdapter never matches.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false
        val delegate = other.functionDelegate
        return function == delegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
