/*
 * Wraps VatSummary as a (Composer, Int) -> Unit value, passing the visibility flag and the
 * recomposeVATTaxSummary state, with changed flags from updateChangedFlags(1).
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class VatSummaryLambda(val visible: Boolean, val recomposeVATTaxSummary: MutableState<Boolean>, changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        VatSummary(
            visible,
            recomposeVATTaxSummary,
            composer,
            updateChangedFlags(1)
        )
    }
}
