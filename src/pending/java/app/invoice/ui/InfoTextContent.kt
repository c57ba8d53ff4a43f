/*
 * Holds the arguments of one InfoText call. When invoked with a composer, it calls InfoText again
 * with those stored values, its defaults mask and flags from v2_2.a(1).
 */
package app.invoice.ui

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2

class InfoTextContent(
    val text: String,
    val modifier: androidx.compose.ui.e_2?,
    val color: Long,
    val size: Float,
    val showTrack: Boolean,
    changed: Int,
    val defaults: Int
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        val updatedFlags = v2_2.a(1)
        InfoText(text, modifier, color, size, showTrack, composer, updatedFlags, defaults)
    }
}
