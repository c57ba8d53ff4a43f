/*
 * Captures the eleven arguments of a FontWeightText call, with textDecoration possibly null, so
 * that k can repeat the call.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.e_2
import app.core.lang.c0_2
import ph.p_2
import r2.m_2
import y2.h_2
import z2.q_2

/**
 * Restart block that calls [FontWeightText] again with the captured arguments.
 */
class StyledTextContent(
    val text: String,
    val modifier: e_2?,
    val style: h_2,
    val color: Long,
    val fontWeight: q_2,
    val letterSpacing: Long,
    val lineHeight: Long,
    val textDecoration: m_2?,
    val textAlign: Int,
    val changed: Int,
    val default: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // p1 supplies the composer and p2 is not read. changed or 1 sets bit 0, so 0x20 becomes
        // 0x21, and default goes through unchanged. The arguments keep FontWeightText's order,
        // with textAlign last.
        FontWeightText(
            text,
            modifier,
            style,
            color,
            fontWeight,
            letterSpacing,
            lineHeight,
            textDecoration,
            textAlign,
            p1,
            v2_2.a(changed or 1),
            default
        )
        return c0_2.a
    }
}
