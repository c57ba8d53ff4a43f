/*
 * Supplies padded page content that hands the current loading, processing, error and toast state,
 * the navigation controller and dialog callbacks to TransactionScreen. It also passes a scrollable
 * column holding the business details header and form. The composer and changed bits decide
 * whether the whole call can be skipped. The shared UI state is only read here.
 */
package orgprofile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R
import app.ui.invoice.TransactionScreenKt

class BusinessDetailsDialogHost(
     private val navController: NavController
     , private val viewModel: BusinessDetailsViewModel
     , uiStateState: MutableState<BusinessDetailsUiState>
     , private val context: Context
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Kept as read-only State; reading value during composition makes this content recompose when
     * the caller's state changes.
     */
    private val uiStateState: State<BusinessDetailsUiState> = uiStateState

     override operator fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When changed has no bits in 0xe, the composer compares padding with its stored value and
        // adds 4 if it differs, else 2.
        if (changed and 0xe == 0) {
            dirty = changed or if (composer.changed(padding)) 4 else 2
        }
        // Skips only when the composer allows it and dirty masked by 0x5b equals 18. For example,
        // changed = 16 with the same padding gives 18 and skips, while new padding gives 20,
        // masked 16, and recomposes.
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This snapshot only feeds the flags passed to TransactionScreen; the inner content
            // re-reads the state itself.
            val uiState: BusinessDetailsUiState = uiStateState.value
            TransactionScreenKt.TransactionScreen(
                uiState.isLoading
                , uiState.isProcessing
                , uiState.errorState
                , navController
                , uiState.toastMessage
                , false
                , false
                , null
                , viewModel::dialogIsShown
                , DialogContextAction(context)
                , composableLambda(composer, 1107963055, true, @Composable {
                    // Remembered so the scroll position survives recomposition of this content.
                    val scrollState = rememberScrollState()
                    // Padding comes before background, so the primary color fills only the area
                    // inside the outer padding. verticalScroll comes last, so the header and form
                    // scroll together.
                    Box {
                        // Scrollable page: header, then the form with horizontal padding
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(padding)
                                .background(MaterialTheme.colorScheme.primary, RectangleShape)
                                .verticalScroll(scrollState)
                        ) {
                            BusinessDetailsScreenKt.BusinessDetailsHeader(
                                viewModel,
                                uiStateState.value,
                                navController
                            )
                            Column(
                                modifier = Modifier.padding(
                                    horizontal = dimensionResource(R.dimen.padding_20dp)
                                )
                            ) {
                                BusinessDetailsScreenKt.BusinessDetailsForm(
                                    viewModel,
                                    uiStateState.value
                                )
                            }
                        }
                    }
                })
                , composer
                , 4608
                , 224
            )
        }
    }
}
