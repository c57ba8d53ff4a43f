/*
 * Keeps the arguments of a DisplayText call so that k can repeat it. backgroundColor comes second,
 * ahead of modifier, in the same order the call uses.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.e_2
import app.core.lang.c0_2
import ph.p_2
import z2.q_2
import n2.j0_2

/**
 * Restart block that calls [DisplayText] again with the captured arguments.
 */
class TextWithWeightContent(
    val text: String,
    val backgroundColor: Long,
    val modifier: e_2?,
    val fontWeight: q_2,
    val fontFamily: j0_2?,
    val changed: Int,
    val default: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // p2 is ignored, and changed or 1 sets bit 0, so changed 0 becomes 1.
        DisplayText(
            text,
            backgroundColor,
            modifier,
            fontWeight,
            fontFamily,
            p1,
            v2_2.a(changed or 1),
            default
        )
        return c0_2.a
    }
}
