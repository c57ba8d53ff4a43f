/*
 * Adds blank vertical space at the end of the list. Its height depends on key.
 */
package app.autocomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.invoice.ui2.VerticalSpacer
import com.zoho.invoicegenerator.R
import androidx.compose.ui.res.dimensionResource

class SpacerItem(val key: String) : (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Only "customer_auto_complete" gets the smaller inner padding. Every other key, including
        // "invoice", gets 40dp.
        VerticalSpacer(
            paddingValue = if (key != "customer_auto_complete") {
                dimensionResource(R.dimen.padding_40dp)
            } else {
                dimensionResource(R.dimen.common_layout_inner_padding)
            }
        )
    }
}
