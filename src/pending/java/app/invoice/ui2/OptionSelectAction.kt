package app.invoice.ui2

import app.core.lang.c0_2
import ph.a_2
import ph.p_2

/**
 * Reports the chosen option and its index to [onOptionSelected].
 */
class OptionSelectAction(
    val onOptionSelected: p_2<Int, String, c0_2>,
    val optionIndex: Int,
    val optionSelected: String
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        // Index comes first, then the option text, matching the p_2<Int, String> order.
        onOptionSelected.k(optionIndex, optionSelected)
        return c0_2.a
    }
}
