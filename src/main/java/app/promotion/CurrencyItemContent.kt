/*
 * Draws one row of the currency list inside a LazyColumn: the currency text, which selects that
 * currency through CurrencySelectAction when clicked, and a tick icon when the row matches the
 * currency the view model currently holds. An instance is built with the list data and then called
 * with an item scope and an index. The row's colour, tick and click handler are all derived from
 * the same two lists, and a divider is drawn beneath each row.
 */
package app.promotion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.DrawableImages as ImageComponents
import app.invoice.ui2.LineSpacedText
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

class CurrencyItemContent(
    private val items: List<String>,
    private val filteredList: ArrayList<String>,
    private val viewModel: TransactionViewModel,
    private val searchResults: SnapshotStateList<String>,
    private val onCloseClick: () -> Unit,
    private val closeConfirmationState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selected currency is found by looking up the view model's currencyIndex in
            // filteredList, with a null index treated as 0; for example, an index of 3 highlights
            // the row whose text equals filteredList[3].
            val textColor = if (item == filteredList[viewModel.getTransactionState().currencyIndex ?: 0]) {
                MaterialTheme.colorScheme.secondary
            } else {
                MaterialTheme.colorScheme.onPrimary
            }
            LineSpacedText(
                text = item,
                modifier = Modifier.fillMaxWidth(0.9f).clickable(
                    onClick = CurrencySelectAction(
                        searchResults,
                        index,
                        viewModel,
                        filteredList,
                        onCloseClick,
                        closeConfirmationState
                    )
                ).padding(dimensionResource(R.dimen.padding_15dp)),
                color = textColor,
                maxLines = 1
            )
            // This is the same comparison as the colour choice, so the tick and the highlight
            // colour always land on the same row.
            if(item == filteredList[viewModel.getTransactionState().currencyIndex ?: 0]) {
                ImageComponents.showImage(
                    id = R.drawable.ic_tick_with_circle_bg
                )
            }
        }
        // The divider sits outside the Row, so it is drawn below each row rather than beside it.
        HorizontalDivider()
    }
}
