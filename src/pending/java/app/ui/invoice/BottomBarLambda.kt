/*
 * Wraps a BottomBar call as a function object over a Composer and an int, holding the offset
 * state, navController and visibility it forwards on each invocation.
 */
package app.ui.invoice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.e_2

class BottomBarLambda(
    val bottomBarOffsetHeightPx: MutableState<Float>,
    val navController: e_2,
    val isVisible: Boolean,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    // The flags passed on are fixed; the constructor's flags are not used
    override fun invoke(composer: Composer, changed: Int) {
        BottomBar(
            bottomBarOffsetHeightPx,
            navController,
            isVisible,
            composer,
            updateChangedFlags(71)
        )
    }
}
