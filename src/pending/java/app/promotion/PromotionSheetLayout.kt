/*
 * Composable content for the promotion sheet. Inside a Column, it shows a centered, clickable
 * close image on phones only, followed by AppPromotionSheet. The isTablet boolean resource decides
 * whether the image appears. Both the image and the sheet get callbacks built from onClose, and
 * those callbacks are remembered so they are rebuilt only when onClose changes.
 */
package app.promotion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.ImageComponents
import com.zoho.invoicegenerator.R
import functions.ComposeFunction0
import functions.ComposeFunction2

class PromotionSheetLayout(
    private val onClose: ComposeFunction0<Unit>
) : ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer allows skipping, the inputs are
        // unchanged, so the previous output is kept through skipToGroupEnd instead of recomposing.
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        Column(modifier = Modifier.Companion) {
            val isTablet = LocalContext.current.resources.getBoolean(R.bool.isTablet)
            // Replace groups around the conditional block and around the remember call give each
            // its own slot group, so switching isTablet does not shift the remembered state that
            // comes after it.
            composer.startReplaceGroup(40718878)


            if (!isTablet) {
                // Close button, shown on phones only
                Box(modifier = Modifier.Companion.fillMaxSize(), contentAlignment = Alignment.Center) {
                    ImageComponents.showClickableImageGrid(
                        modifier = Modifier.Companion.padding(
                            bottom = dimensionResource(
                                id = R.dimen.padding_25dp
                            )
                        ),
                        onClick = remember(
                            onClose
                        ) { DismissPromotionLambda(onClose) },
                        contentDesc = null,
                        debugTag = null,
                        imageId = R.drawable.ic_signup_close,
                        cornerRadius = 0f,
                        fillColor = null,
                        composer = composer,
                        changed = 0,
                        default = 58
                    )
                }
            }
            composer.endReplaceGroup()


            composer.startReplaceGroup(40750761)
            val close = remember(onClose) { InvoicePromoCloseAction(onClose) }
            composer.endReplaceGroup()


            AppPromotionSheet(close, composer, 0)
        }
    }
}
