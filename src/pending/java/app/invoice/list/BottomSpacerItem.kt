/*
 * Lazy-list item for the end of the invoice list that passes a size obtained from w0_2.c with
 * R.dimen.padding_40dp to VerticalSpacer.
 */
package app.invoice.list

import androidx.compose.runtime.Composer
import a7.w0_2
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R

class BottomSpacerItem : (d0.d_2, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: d0.d_2, composer: Composer, changed: Int) {
        // When the changed mask reports no change and the composer is skipping, the earlier output
        // is kept.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(2024173875)
            val bottomPadding = w0_2.c(R.dimen.padding_40dp, composer)
            composer.endReplaceableGroup()
            VerticalSpacer(
                bottomPadding,
                composer,
                0,
                0
            )
        }
    }
}
