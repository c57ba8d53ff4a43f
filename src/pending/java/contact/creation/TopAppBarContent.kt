/*
 * Draws a delete icon in the customer screen's top bar, and tapping it sets showDeleteDialog to
 * true. The icon's modifier gets end padding from padding_10dp and a fixed background color, and a
 * second fixed color is used as the tint. The click action is remembered in the composer so that
 * every recomposition reuses one instance. When the caller's flags allow it and the composer is
 * skipping, nothing is rebuilt.
 */
package contact.creation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.ClickableIcon
import com.zoho.invoicegenerator.R
import k1.g2_2

class TopAppBarContent(private val showDeleteDialog: MutableState<Boolean>,private val uiStateState: State<AddEditCustomerUiState>,private val viewModel: CreateCustomerViewModel) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // With p3 = 16, (16 and 0x51) is 16, so a skipping composer jumps to the group end; any
        // other masked value recomposes the bar.
        if (p3 and 0x51 != 16 || !p2.skipping) {
            // Delete action only for an existing customer and not while a request is loading
            if (viewModel.contactId != null && !uiStateState.value.apiState.isLoading) {
                // Only the end side gets this padding, and the other three sides are passed as 0f.
                val endPadding = a7.w0_2.c(
                    R.dimen.padding_10dp,
                    p2
                )
                val clippedModifier = androidx.compose.foundation.lazy.layout.q1_2.b(
                    androidx.compose.foundation.layout.e_2.i(Modifier, 0f, 0f, endPadding, 0f, 11),
                    g0.f_2.a
                )
                p2.consume(p0.h1_2.a)
                // Each startReplaceableGroup is closed before the next one opens. Keeping the
                // group keys fixed lets the composer match these groups across recompositions.
                p2.startReplaceableGroup(-253786775)
                val backgroundColor = k1.j1_2.c(4294959585L)
                p2.endReplaceableGroup()
                val iconModifier = androidx.compose.foundation.a_2.b(clippedModifier, backgroundColor, g2_2.a)
                p2.consume(p0.h1_2.a)
                p2.startReplaceableGroup(-112248087)
                val tintColor = k1.j1_2.c(4292555057L)
                p2.endReplaceableGroup()
                p2.startReplaceableGroup(-1959486280)
                // The action is remembered with no keys and built only while the slot is empty.
                // Later compositions therefore keep the first ShowDeleteDialogAction, even if a
                // different showDeleteDialog is passed.
                var onDeleteClick = p2.rememberedValue()
                if (onDeleteClick === Composer.Companion.Empty) {
                    onDeleteClick = ShowDeleteDialogAction(showDeleteDialog)
                    p2.updateRememberedValue(onDeleteClick)
                }
                p2.endReplaceableGroup()
                // The icon is emitted only inside this branch, so it leaves the composition once
                // contactId becomes null or loading starts.
                ClickableIcon(
                    iconModifier,
                    null,
                    R.drawable.ic_delete_icon,
                    null,
                    0f,
                    k1.w0_2(
                        5,
                        tintColor
                    ),
                    onDeleteClick as () -> Unit,
                    p2,
                    1572864,
                    26
                )
            }
        } else {
            // Skipping keeps whatever the last composition emitted, whether or not that included
            // the icon.
            p2.skipToGroupEnd()
        }
    }
}
