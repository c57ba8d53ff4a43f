/*
 * When invoked, it launches a coroutine in the given scope that moves the pager to the fixed page
 * without animation.
 */
package app.signup2

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(val scope : CoroutineScope, val pagerState : PagerState, val page : Int) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }
}
