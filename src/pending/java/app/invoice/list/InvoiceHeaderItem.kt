/*
 * Lazy-list item that invokes the header content with a changed mask of 0, skipping it when the
 * mask reports no change and the composer is skipping.
 */
package app.invoice.list

import androidx.compose.runtime.Composer

class InvoiceHeaderItem(private val content: InvoiceListHeaderContent) : (d0.d_2, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: d0.d_2, composer: Composer, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
