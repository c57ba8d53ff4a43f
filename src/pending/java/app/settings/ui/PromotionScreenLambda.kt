/*
 * A Composer/Int function that re-invokes StoreLinks.PromotionContent with captured arguments,
 * usable as a restart lambda for recomposition. The changed value passed at call time is ignored.
 * The flags come instead from the captured changedFlags, with bit 1 set and passed through
 * updateChangedFlags.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

class PromotionScreenLambda(
    val content: StoreLinks,
    val navController: NavHostController,
    val showPromotionScreen: MutableState<Boolean>,
    val promotionSource: String,
    private val changedFlags: Int
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // recomposition flags for the restarted call
        val i = updateChangedFlags(changedFlags or 1)
        content.PromotionContent(
            navController,
            showPromotionScreen,
            promotionSource,
            composer,
            i
        )
    }
}
