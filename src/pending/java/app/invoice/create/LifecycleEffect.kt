/*
 * DisposableEffect body: each run creates an ActivityLifecycleObserver for the context, registers
 * it on the lifecycle, and returns a LifecycleObserverEffect built from that lifecycle and
 * observer as the effect's result.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle

class LifecycleEffect(
        private val lifecycleState: Lifecycle,
        private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer = ActivityLifecycleObserver(context)
        lifecycleState.addObserver(observer)
        return LifecycleObserverEffect(lifecycleState, observer)
    }
}
