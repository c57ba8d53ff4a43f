/*
 * Draws one row of a two-per-row settings grid inside a lazy list, where row index n shows items
 * 2n and 2n+1 through the supplied item content. Each present item sits in a Box. The skip check
 * folds in whether the index changed, so a row with an unchanged index can be skipped.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R

internal class PairedItemRow(
    private val listState: Arrangement.Horizontal,
    private val items: ArrayList<SettingsItem>,
    private val twoColumn: Boolean,
    private val fullWidth: Boolean,
    private val itemContent: @Composable BoxScope.(SettingsItem) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item:
            LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var localChanged = changed
        // When the caller leaves the index bits unset, they are filled from
        // composer.changed(index): 0x20 for a new index and 0x10 for the same one.
        if ((changed and 0x70) == 0) {
            localChanged = localChanged or if (composer.changed(index)) 0x20 else 0x10
        }
        // For example, changed 0x80 with an unchanged index gives 0x90, which masks to 0x90 and
        // skips. A changed index gives 0xA0, which masks to 0x80, so the row redraws.
        if ((localChanged and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Row(
                modifier = Modifier,
                horizontalArrangement = listState,
                verticalAlignment = Alignment.Top,
            ) {
                // Each row shows two items; a missing second item is replaced by a weighted spacer.
                for (i in 0..1) {
                    // For example, with three items, row 1 shows item 2 and puts a spacer in place
                    // of index 3.
                    val itemIndex = 2 * index + i
                    if (itemIndex < items.size) {
                        val item = items[itemIndex]
                        val modifier =
                            if (twoColumn && fullWidth) {
                                Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.padding_100dp),
                                        end = dimensionResource(R.dimen.padding_250dp),
                                    )
                            } else {
                                Modifier.weight(1f, fill = true)
                            }
                        Box(modifier = modifier) {
                            itemContent(item)
                        }
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
