/*
 * Removes the dialog observer from the lifecycle when the owning disposable effect is disposed.
 */
package app.transaction

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleDialogObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
