/*
 * Disposable effect body: each call creates an EntryLifecycleObserver for the activity and the
 * shared outside-click flag. It adds that observer to the back stack entry's lifecycle and returns
 * a NavGraphSetup.NavListenerDisposer built from the same entry and observer.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

class EntryLifecycleEffect(private val backStackEntry: NavBackStackEntry, private val activity: AppCompatActivity, private val canCloseBottomSheetOnOutsideClick: MutableState<Boolean>) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val listener = EntryLifecycleObserver(activity, canCloseBottomSheetOnOutsideClick)
        backStackEntry.lifecycle.addObserver(listener)
        return NavGraphSetup.NavListenerDisposer(backStackEntry, listener)
    }
}
