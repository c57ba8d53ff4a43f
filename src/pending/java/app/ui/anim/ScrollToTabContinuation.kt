/*
 * Wraps the tab row's scroll animation as a coroutine block that can be launched later.
 */
package app.ui.anim

import kotlinx.coroutines.CoroutineScope

/**
 * The target is passed straight to animateScrollTo with the stored animationSpec.
 */
fun TabScrollData.scrollToTab(target: Int): suspend CoroutineScope.() -> Unit = {
    scrollState.animateScrollTo(target, animationSpec)
}
