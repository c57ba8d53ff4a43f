/*
 * Switches the pager to a fixed tab. A tab_switch event is logged first, then the pager jumps to
 * page inside scope, because scrollToPage suspends and needs a coroutine.
 */
package app.settings2

import androidx.compose.foundation.pager.PagerState
import app.settings.ui.AppticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickAction(val scope: CoroutineScope, val pagerState: PagerState, val page: Int) :
    Function0<Unit> {
    override fun invoke() {
        AppticsHelper.logAnalyticsEvent(
            "tab_switch",
            "more_modules_i_lite"
        )
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }
}
