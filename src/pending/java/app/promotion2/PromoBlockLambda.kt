/*
 * Adapts PromotionItem to a (Composer, Int) function that passes along the stored resource ids and
 * modifier.
 */
package app.promotion2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PromoBlockLambda(
    val titleRes: Int,
    val bodyRes: Int,
    val modifier: Modifier,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, changed: Int) {
        // The OR sets the low bit whatever flags holds, e.g. 4 becomes 5.
        val flag = flags or 1
        PromotionItem(titleRes, bodyRes, modifier, c, updateChangedFlags(flag))
    }

}
