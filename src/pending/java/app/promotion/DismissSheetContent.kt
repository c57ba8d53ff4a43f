/*
 * Wraps AppPromotionBody as composable content that takes a Composer and change flags, rendering
 * it with onCloseClick and updateChangedFlags(1).
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import functions.ComposeFunction0
import functions.ComposeFunction2

class DismissSheetContent(
    private val onCloseClick: ComposeFunction0<Unit>,
    changed: Int
) : ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        AppPromotionBody(onCloseClick, composer, updateChangedFlags(1))
    }
}
