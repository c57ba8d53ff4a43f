/*
 * Captures the arguments of one CurrencyField call so it can run later as a composable lambda that
 * takes a Composer and flags.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class LabeledCurrencyField(
    val label: String,
    val value: String,
    val currencySymbol: String,
    val modifier: Modifier,
    val onValueChange: (String) -> Unit,
    val hint: String,
    val textColor: Long,
    changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Passes the stored values in CurrencyField's parameter order, together with the composer it
     * is given.
     */
    override fun invoke(composer: Composer, changed: Int) {
        CurrencyField(
            label,
            value,
            currencySymbol,
            modifier,
            onValueChange,
            hint,
            textColor,
            composer,
            updateChangedFlags(1)
        )
    }
}
