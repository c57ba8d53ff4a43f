/*
 * Packages a BottomBarContainer call as a function object over a Composer and an int, forwarding
 * the stored offset state, colors, elevation and content on each invocation.
 */
package app.ui.invoice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class BottomBarOverlayLambda(
    val bottomBarOffsetHeightPx: MutableState<Float>,
    val containerColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val content: @Composable () -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is ignored; the stored flags are passed on with the lowest bit
     * set, so 4 becomes 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BottomBarContainer(
            bottomBarOffsetHeightPx,
            containerColor,
            contentColor,
            elevation,
            content,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
