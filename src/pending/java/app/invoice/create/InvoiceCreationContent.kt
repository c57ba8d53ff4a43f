/*
 * Builds the scrollable body of the invoice create or edit screen as a composable lambda: a
 * full-size, primary-coloured column holding a header, the invoice form and a bottom spacer. The
 * bottom inset pads the column, while the start and end insets pad the form according to the
 * current layout direction. A global layout listener on the host view tracks whether the soft
 * keyboard is open and drops the spacer while it is.
 */
package app.invoice.create

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import com.zoho.invoicegenerator.R

@OptIn(ExperimentalLayoutApi::class)
private class InvoiceCreationContent(
  private val bottomInset: PaddingValues,
  private val scrollState: ScrollState,
  private val uiState: AddEditInvoiceUiState,
  private val navController: NavHostController,
  private val viewModel: InvoiceCreationViewModel,
  private val snackBarHostState: SnackbarHostState,
  private val scrollOffset: MutableState<Float>,
  private val bottomSheetState: ModalBottomSheetState
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // When the composer is skipping and the masked flags equal 2, the whole group is skipped and
    // nothing is emitted again.
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val isImeVisible = WindowInsets.isImeVisible
      // With the keyboard open the bottom inset shrinks the viewport, otherwise it pads the scrolled content
      val scrollModifier = if (isImeVisible) {
        Modifier
          .padding(bottom = bottomInset.calculateBottomPadding())
          .verticalScroll(scrollState)
      } else {
        Modifier
          .verticalScroll(scrollState)
          .padding(bottom = bottomInset.calculateBottomPadding())
      }

      Column(
        modifier = Modifier
          .fillMaxSize()
          .background(MaterialTheme.colorScheme.primary)
          .then(scrollModifier)
      ) {
        if (uiState.isEdit) {
          EditInvoiceHeader(navController, composer, 8)
        } else {
          CreateInvoiceHeader(navController, composer, 8)
        }

        val layoutDirection = composer.consume(LocalLayoutDirection)
        InvoiceFormContent(
          Modifier.padding(
            start = bottomInset.calculateStartPadding(layoutDirection),
            end = bottomInset.calculateEndPadding(layoutDirection)
          ),
          viewModel,
          navController, uiState, snackBarHostState,
          scrollOffset,
          bottomSheetState, composer, 2323008
        )

        // This value survives recomposition. The listener below writes it, and each write triggers
        // recomposition so the spacer appears or disappears.
        var isKeyboardOpen by remember {
          mutableStateOf(false)
        }
        val view = composer.consume(LocalView)

        // Keyed on the view: a new view disposes the old listener before a fresh one is
        // registered, so each listener is removed together with its view.
        DisposableEffect(view) {
          val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // Despite its name, this is the height of the visible frame, and the next line turns
            // it into the hidden height. With a view height of 2000 and 1200 visible, 800 is
            // hidden, which is above the 300 threshold of 15 percent, so the keyboard counts as
            // open; 1950 visible leaves 50 hidden, so it counts as closed.
            val heightDiff = r.bottom - r.top
            val displayHeight = view.height - heightDiff
            isKeyboardOpen = displayHeight > view.height * 0.15
          }
          view.viewTreeObserver
            .addOnGlobalLayoutListener(listener)

          onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
          }
        }

        // This check is separate from isImeVisible above, which only changes the order of padding
        // and scrolling.
        if (!isKeyboardOpen) {
          VerticalSpacer(dimensionResource(R.dimen.padding_30dp), composer, 0, 0)
        }
      }
    }
  }
}
