/*
 * Wraps AmountRow as a (Composer, Int) -> Unit value. Invoke passes the three stored strings, the
 * third possibly null, with defaultFlags unchanged and changed flags from updateChangedFlags(1).
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ValuePairContent(changed: Int, val defaultFlags: Int, val value1: String, val value2: String, val value3: String?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AmountRow(
            value1,
            value2,
            value3,
            composer,
            updateChangedFlags(1),
            defaultFlags
        )
    }
}
