/*
 * Zero-argument callback that reports index 1 with the captured secondItem.
 */
package app.invoice.ui2

class OptionSelectAction2(val secondItem: String, val onOptionSelected: (Int, String) -> Unit): () -> Unit {
    override fun invoke() {
        onOptionSelected(1, secondItem)
    }
}
