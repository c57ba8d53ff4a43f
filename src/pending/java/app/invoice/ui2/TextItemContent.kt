/*
 * A callable object stores a bullet item's text, modifier and checked state and draws it with
 * BulletText.
 */
package app.invoice.ui2

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.e_2

class TextItemContent(
    val text: String,
    val modifier: e_2,
    val checked: Boolean,
    val changed: Int,
    val changedFlags: Int,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, ignoredChanged: Int) {
        // Instead of the incoming flags, this passes v2_2.a(changed or 1) and the stored
        // changedFlags.
        BulletText(text, modifier, checked, composer, v2_2.a(changed or 1), changedFlags)
    }
}
