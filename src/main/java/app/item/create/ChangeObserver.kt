/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped function, so
 * wrappers of one lambda compare equal.
 */
package app.item.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserver(private val function: (Any?) -> Unit) : Observer<Any?> ,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function as Function<*>


    override fun equals(other: Any?): Boolean {
        if(other !is Observer<*>) {
            return false
        }
        if(other !is FunctionAdapter) {
            return false
        }
        // Equality holds only against observers that also expose a function delegate.
        return function == other.getFunctionDelegate()
    }


    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
