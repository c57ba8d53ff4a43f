/*
 * Captures the nine arguments of a showClickableImageGrid call, several of them nullable, so that
 * k can repeat the call.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.e_2
import app.core.lang.c0_2
import k1.i1_2
import k1.k2_2
import ph.a_2
import ph.p_2

/**
 * Restart block that calls [showClickableImageGrid] again with the captured arguments.
 */
class ImageContent(
    val modifier: e_2?,
    val imageModifier: e_2?,
    val imageRes: Int,
    val imageStyle: k2_2?,
    val imageAlpha: Float,
    val imageBackground: i1_2?,
    val onImageClick: a_2<c0_2>,
    val changed: Int,
    val default: Int
) : p_2<k_2, Int, c0_2> {
    override fun k(p1: k_2, p2: Int): c0_2 {
        // p2 is not used. changed or 1 forces bit 0, so changed 2 becomes 3, and default is passed
        // as captured, so the same parameters are marked in default as on the first call.
        showClickableImageGrid(
            modifier,
            imageModifier,
            imageRes,
            imageStyle,
            imageAlpha,
            imageBackground,
            onImageClick,
            p1,
            v2_2.a(changed or 1),
            default
        )
        return c0_2.a
    }
}
