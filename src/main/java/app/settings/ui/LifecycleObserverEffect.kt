/*
 * Acts as a DisposableEffect body: each time the effect starts, it adds a new LifecycleTagObserver
 * for the tag to the lifecycle, and it removes that same instance on dispose, so the observer
 * never outlives the effect.
 */
package app.settings.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle

class LifecycleObserverEffect(private val lifecycleState: Lifecycle, private val tag: String) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = LifecycleTagObserver(tag)
        lifecycleState.addObserver(lifecycleObserver)
        return object : DisposableEffectResult {
            override fun dispose() = lifecycleState.removeObserver(lifecycleObserver)
        }
    }

}
