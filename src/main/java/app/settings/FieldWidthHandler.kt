package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class AppTileSizeListener(
    val density: Density,
    val widthState: MutableState<Dp>?,
) : (IntSize) -> Unit {
    /**
     * Only ever raises the stored value. For example, stored 40 and measured 32 leaves 40. A null
     * state ignores the size.
     */
    override fun invoke(intSize: IntSize) {
        // The lower 32 bits of the packed size hold the height in pixels.
        val rightMargin = intSize.height / density.density
        if (widthState != null) {
            if (widthState.value.value < rightMargin) {
                widthState.value = Dp(rightMargin)
            }
        }
    }
}
