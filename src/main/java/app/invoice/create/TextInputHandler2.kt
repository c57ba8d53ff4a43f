/*
 * Two behaviours chosen by mode. Mode 0 casts target to EditItemViewModel and sends the text as a
 * TaxNameChange. Any other mode casts target to FocusManager, clears focus and ignores the input.
 */
package app.invoice.create

import androidx.compose.ui.focus.FocusManager
import app.item.create.EditItemViewModel
import item.change.TaxChange

class TextInputHandler2(private val mode: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> (target as EditItemViewModel).applyValidation(TaxChange.TaxNameChange(p1 as String))
            else -> (target as FocusManager).clearFocus(false)
        }
        return Unit
    }
}
