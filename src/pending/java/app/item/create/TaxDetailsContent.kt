/*
 * Draws the body of the tax details dialog: a full-size background box holding a padded column
 * with the item form and an optional bottom spacer. It reads both State holders inside
 * composition, so changes to the form state or the divider flag recompose this content.
 * TaxDialogScaffoldContent creates it and passes its showDialog state as the divider flag.
 */
package app.item.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import com.zoho.invoicegenerator.R

/**
 * Content of the tax details dialog: the item form inside the scaffold padding,
 * followed by a spacer while [showDivider] is false.
 */
private class TaxDetailsContent(
    private val innerPadding: PaddingValues,
    private val navController: NavHostController,
    private val viewModel: CreateItemViewModel,
    private val uiState: State<AddEditItemUiState>,
    private val showDivider: State<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked flags equal 2 and the composer allows skipping; for
        // example, changed 3 gives 3 and 0xb = 3, so it runs.
        if ((changed and 0x0000_000b) != 2 || !composer.skipping) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background, shape = RectangleShape)
            ) {
                // Modifier order matters: the scaffold insets come first, so the form modifier and
                // the vertical padding apply inside them.
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .formModifier()
                        .padding(vertical = dimensionResource(R.dimen.padding_20dp))
                ) {
                    // Reading uiState.value here subscribes this content to state changes; the
                    // form gets a fixed flags value.
                    ItemFormContent(
                        navController,
                        viewModel,
                        uiState = uiState.value, composer, 584
                    )
                    // The caller passes its showDialog state here, so the spacer appears only
                    // while that flag is false.
                    if (!showDivider.value) {
                        VerticalSpacer(dimensionResource(R.dimen.padding_30dp), composer, 0, 0)
                    }
                }
            }
        } else {
            // When the body is skipped, the composer must still jump past this group to keep its
            // slot table in step.
            composer.skipToGroupEnd()
        }
    }
}
