/*
 * Waits 500 ms, then, only if isDeleted is still true, clears it, runs the dismiss action, stores
 * its result in isItemRemoved and logs a swipe delete event.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import kotlinx.coroutines.delay

internal suspend fun swipeDismissDelayCoroutine(
    isItemRemoved: MutableState<Boolean>,
    isDeleted: MutableState<Boolean>,
    onDismissAction: MutableState<() -> Boolean>
) {
    delay(500)
    if (isDeleted.value) {
        isDeleted.value = false
        isItemRemoved.value = onDismissAction.value.invoke()
        AppticsHelper.logAnalyticsEvent(
            event = "swipe_delete_item",
            screenName = "transaction_creation"
        )
    }
}
