/*
 * Click handler that always reports index 0 together with firstItem, no matter which entry it is
 * attached to.
 */
package app.invoice.ui2

import app.core.lang.c0_2
import ph.a_2
import ph.p_2

/**
 * Selects [firstItem] at index 0.
 */
class FirstOptionAction(
    val firstItem: String,
    val onOptionSelected: p_2<Int, String, c0_2>
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        onOptionSelected.k(0, firstItem)
        return c0_2.a
    }
}
