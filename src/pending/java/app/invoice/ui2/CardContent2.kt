package app.invoice.ui2

import androidx.compose.runtime.k_2
import b0.m_2
import app.core.lang.c0_2
import ph.q_2
import z0.e_2

/**
 * Card body that draws [content] unless the composer may skip it.
 */
class CardContent2(
    val content: e_2
) : q_2<m_2, k_2, Int, c0_2> {
    override fun c(p1: m_2, p2: k_2, p3: Int): c0_2 {
        // Mask 0x51 covers bits 0, 4 and 6. A value of 16 means bit 4 is set and the other two are
        // clear. The body is skipped only in that case, and only if t() is true.
        if ((p3 and 0x51) == 16 && p2.t()) {
            p2.x()
        } else {
            content.k(p2, 0)
        }
        return c0_2.a
    }
}
