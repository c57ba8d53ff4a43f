package app.invoice.ui2

import app.core.lang.c0_2
import ph.a_2
import ph.l_2

/**
 * Reports the inverted check state to [onCheckChanged].
 */
class CheckChangedAction2(
    val onCheckChanged: l_2<Boolean, c0_2>,
    val isChecked: Boolean
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        // isChecked != true equals !isChecked, so true reports false.
        onCheckChanged.invoke(isChecked != true)
        return c0_2.a
    }
}
