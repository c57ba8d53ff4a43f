/*
 * Zero-argument callback that sends the negation of the captured checked value.
 */
package app.invoice.ui2

class CheckToggleAction(val onCheckChanged: (Boolean) -> Unit,val checked: Boolean): () -> Unit {
    override fun invoke() {
        onCheckChanged(!checked)
    }
}
