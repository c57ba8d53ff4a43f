/*
 * Ends a DisposableEffect whose setup left nothing behind; dispose is empty.
 */
package app.invoice.support

import androidx.compose.runtime.DisposableEffectResult

/**
 * Result of an effect that changed nothing, so there is nothing to undo.
 */
class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
