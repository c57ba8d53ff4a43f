package app.promotion2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restartable body for PromotionHeader that reuses the stored click handler on every restart.
 */
class CloseButtonLambda(
    val onCloseClick: () -> Unit,
    flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // the restart always passes 1, the constructor flags are not used
        val flag = updateChangedFlags(1)
        PromotionHeader(onCloseClick, composer, flag)
    }


}
