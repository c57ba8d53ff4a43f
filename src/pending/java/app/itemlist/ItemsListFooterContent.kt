/*
 * Adds one SizedSpacer sized from R.dimen.padding_40dp. When changed masked with 0x51 equals 16
 * and composer.t() is true, it calls composer.x() and adds nothing.
 */
package app.itemlist

import a7.w0_2
import androidx.compose.runtime.k_2
import app.common.components.SizedSpacer
import com.zoho.invoicegenerator.R

// Bottom space after the last item of the list.
class ItemsListFooterContent : (d0.d_2, k_2, Int) -> Unit {
    override fun invoke(scope: d0.d_2, composer: k_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            composer.N(2024173875)
            val height = w0_2.c(R.dimen.padding_40dp, composer)
            composer.E()
            SizedSpacer(height, composer, 0, 0)
        }
    }
}
