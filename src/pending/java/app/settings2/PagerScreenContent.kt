package app.settings2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import o8.s_2

/**
 * Each restart calls TabsContent with updateChangedFlags(1) rather than forwarding the caller's
 * changed bits.
 */
class PagerScreenContent(flags: Int, private val pagerState: s_2) : (Composer, Int) -> Unit {
    // Restarts the tabs content with the force-recompose flag set
    override fun invoke(composer: Composer, changed: Int) {
        TabsContent(pagerState = pagerState, composer = composer, updateChangedFlags(1))
    }
}
