/*
 * Composes the add/edit customer screen body as one layout node wrapping a TitledSection. The
 * captured view model supplies the title. The top bar is TopAppBarContent, which shares
 * showDeleteDialog, uiStateState and the view model with this block. Back taps go to a
 * BackPressedHandler built from the context, navController and isBackPressed held here. The node
 * is emitted or reused in the same way as the tax bottom sheet body, and the whole block is
 * skipped when the flags allow.
 */
package contact.creation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w4_2
import app.ui.components.TitledSection
import com.zoho.invoicegenerator.R

class CreateCustomerContent(
    private val viewModel: CreateCustomerViewModel,
    private val uiStateState: State<AddEditCustomerUiState>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val context: Context,
    private val navController: androidx.navigation.e_2,
    private val isBackPressed: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The test is (p2 and 0xB) != 2. With p2 = 2 the result is 2, so a skipping composer keeps
        // the old output. With p2 = 3 the result is 3, so the body recomposes.
        if (p2 and 0xB != 2 || !p1.skipping) {
            val measurePolicy =
                b0.j_2.a(
                    b0.b_2.c,
                    d1.d_2.a_2.m,
                    p1,
                    0
                )
            val compositeKeyHash = p1.compoundKeyHash
            val currentCompositionLocalMap = p1.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(p1, androidx.compose.ui.Modifier.Companion)
            val emit = c2.g_2.a_2.b_4
            if (p1.applier == null) {
                androidx.compose.runtime.h_2.b()
            }
            p1.startReusableNode()
            // Inserting means first composition, so the node is created from emit; otherwise the
            // existing node is reused, and endNode below must still close it.
            if (p1.inserting) {
                p1.createNode(emit)
            } else {
                p1.useNode()
            }
            w4_2.b(p1, measurePolicy, c2.g_2.a_2.f_3)
            w4_2.b(p1, currentCompositionLocalMap, c2.g_2.a_2.e_4)
            val stateflow = c2.g_2.a_2.i
            // The hash step is taken only on insert or when the remembered value no longer equals
            // the compound key hash.
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                t.o0_2.a(
                    compositeKeyHash,
                    p1,
                    compositeKeyHash,
                    stateflow
                )
            }
            w4_2.b(p1, materialized, c2.g_2.a_2.c_4)
            // Title depends on whether an existing customer is being edited
            val updatedValue = if (viewModel.contactId == null) R.string.add_customer else R.string.edit_customer
            val title = i2.f_2.b(updatedValue, p1)
            // The top-bar lambda is wrapped by z0.f_2.c under a fixed key. A new
            // BackPressedHandler is built each time this block runs.
            TitledSection(
                addNewCustomerOrUpdateAlreadyPresentName = title,
                rowScope = z0.f_2.c(
                    -655612452,
                    TopAppBarContent(
                        this.showDeleteDialog,
                        this.uiStateState,
                        this.viewModel
                    ),
                    p1
                ),
                onBackClick = BackPressedHandler(
                    context = this.context,
                    navController = this.navController,
                    isBackPressed = this.isBackPressed
                ),
                composer = p1,
                48,
                0
            )
            // endNode pairs with startReusableNode above; without it the composer's node nesting
            // would be left open.
            p1.endNode()
        } else {
            p1.skipToGroupEnd()
        }
    }
}
