/*
 * Supplies a Modifier extension lambda that makes content scroll vertically and pads its start and
 * end.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R

val PaddedModifier: Modifier.() -> Modifier = {
    composed {
        this
            .verticalScroll(rememberScrollState()).padding(
                start = dimensionResource(id = R.dimen.common_layout_padding),
                end = dimensionResource(id = R.dimen.common_layout_padding)
            )
    }
}
