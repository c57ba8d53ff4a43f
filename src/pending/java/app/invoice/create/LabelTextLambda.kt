/*
 * Composable lambda that calls amountText again with its captured text, enabled flag and
 * discount-type callback.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LabelTextLambda(
    val text: String,
    val enabled: Boolean,
    val callback: DiscountTypeChangeHandler,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // The given Composer is passed on, the int argument is ignored, and bit 0 of the captured
        // flags is set.
        amountText(
            text,
            enabled,
            callback,
            p1,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
