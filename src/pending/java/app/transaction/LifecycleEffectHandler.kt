/*
 * Builds a disposable effect that attaches a LifecycleDialogObserver for this context and dialog
 * flag to the given lifecycle.
 */
package app.transaction

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

/**
 * LifecycleEffectHandler
 * Registers and manages lifecycle observers for dialog display
 */
class LifecycleEffectHandler(
    private val lifecycleState: Lifecycle,
    private val context: Context,
    private val handleInitialDialogs: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is created each time the effect runs, so each run adds its own instance.
        val lifeCycleObserver = LifecycleDialogObserver(context, handleInitialDialogs)
        lifecycleState.addObserver(lifeCycleObserver)
        // Compose calls dispose on this result when the effect leaves the composition or its keys
        // change. The result gets the same lifecycle and observer instance that were added above.
        return LifecycleObserverDisposable(lifecycleState, lifeCycleObserver)
    }
}
