/*
 * A no-argument callback that sets a shared Compose flag to true, never false.
 */
package app.item.create

import androidx.compose.runtime.MutableState

private class ShowGstViewAction(
    private val showGstView: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showGstView.value = true
    }
}
