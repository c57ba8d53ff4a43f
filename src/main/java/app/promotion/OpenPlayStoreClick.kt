/*
 * Runs as a no-argument click callback. It logs the Play Store click to analytics, sets the shared
 * openPlayStoreState to true and only then calls onCloseClick.
 */
package app.promotion

import app.settings.ui.AppticsHelper
import kotlin.Function0 as ComposeFunction0

class OpenPlayStoreClick(private val onCloseClick: ComposeFunction0<out Any?>, private val openPlayStoreState: androidx.compose.runtime.MutableState<Boolean>) : ComposeFunction0<Unit>
{
     override fun invoke() {
        AppticsHelper.logAnalyticsEvent(
            "get_app_from_play_store_click",
            "invoice_app_promotion_bottom_sheet",
            null
        )
        openPlayStoreState.value = true
        onCloseClick.invoke()
    }
}
