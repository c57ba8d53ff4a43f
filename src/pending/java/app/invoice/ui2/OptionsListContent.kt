package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import app.core.lang.c0_2
import ph.p_2

/**
 * Restart block that calls [OptionList] again with the captured arguments.
 * [changed] is not read; the call passes fixed flags.
 */
class OptionsListContent(
    val array: Array<String>,
    val selectedIndex: Int,
    val onOptionSelected: p_2<Int, String, c0_2>,
    changed: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // 9 is 0b1001, meaning the lowest bit and bit 3. It is passed whatever flags were
        // captured, and p2 is ignored.
        OptionList(
            array,
            selectedIndex,
            onOptionSelected,
            p1,
            v2_2.a(9)
        )
        return c0_2.a
    }
}
