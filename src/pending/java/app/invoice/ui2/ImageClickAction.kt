/*
 * Wraps onImageClick in its own a_2 object that calls it once per invoke and returns c0_2.a.
 */
package app.invoice.ui2

import app.core.lang.c0_2
import ph.a_2

/**
 * Forwards the click to [onImageClick].
 */
class ImageClickAction(
    val onImageClick: a_2<c0_2>
) : a_2<c0_2> {
    override fun invoke(): c0_2 {
        onImageClick.invoke()
        return c0_2.a
    }
}
