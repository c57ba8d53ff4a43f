/*
 * Composable lambda object that draws CheckboxWithText from the captured checked value, text and
 * change callback, passing a fixed changed-flag value.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer

class CheckboxRow(val checked: Boolean, val text: String, val onCheckedChange: (Boolean) -> Unit, changed: Int): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
            CheckboxComponentsKt.CheckboxWithText(checked, text, onCheckedChange, composer, androidx.compose.runtime.updateChangedFlags(7))
    }
}
