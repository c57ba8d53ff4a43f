/*
 * On each call, starts a coroutine in the given scope that runs TaxUpdateEffect with the held
 * navController and addItemPosition, returning without waiting for it.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import androidx.navigation.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCoroutineAction(
    private val coroutineScope: CoroutineScope,
    private val navController: e_2,
    private val addItemPosition: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            TaxUpdateEffect(navController, addItemPosition)
        }
    }
}
