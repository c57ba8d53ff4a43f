/*
 * Composes the tax bottom sheet's body inside one layout node. It builds the node's modifier,
 * emits the node or reuses it, and writes the measure policy, the composition locals and the
 * modifier into it. It then composes CreateTaxBottomSheetContent as the node's child. When the
 * caller's flags allow it and the composer is skipping, the output from the last composition is
 * kept.
 */
package contact.creation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w4_2
import androidx.compose.ui.Modifier

class BottomSheetContent(
    private val viewModel: CreateCustomerViewModel,
    private val bottomSheetState: ModalBottomSheetState
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // The test is (p3 and 0x51) != 16. With p3 = 16 the result is 16, so a skipping composer
        // jumps to the group end. With p3 = 0 the result is 0, so the body always runs.
        if (p3 and 0x51 != 16 || !p2.skipping) {
            // Pads the sheet for the bottom navigation bar and the keyboard
            val navigationBarsInsets = b0.d1_2.a_2.c(p2).e
            val bottomInsets = b0.e0_2(navigationBarsInsets, 32)
            val imeInsets = b0.d1_2.a_2.c(p2).c
            val insetsModifier = b0.f1_2.a(Modifier, b0.w0_2(bottomInsets, imeInsets))
            val measurePolicy = b0.j_2.a(
                b0.b_2.c,
                d1.d_2.a_2.m,
                p2,
                0
            )
            val compositeKeyHash = p2.compoundKeyHash
            val currentCompositeLocalMap = p2.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(p2, insetsModifier)
            val emit = c2.g_2.a_2.b_4
            if (p2.applier == null) {
                androidx.compose.runtime.h_2.b()
            }
            // On first composition (inserting) a new node is created from emit; otherwise the
            // existing node is reused, and endNode below closes it in both cases.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(emit)
            } else {
                p2.useNode()
            }
            w4_2.b(p2, measurePolicy, c2.g_2.a_2.f_3)
            w4_2.b(p2, currentCompositeLocalMap, c2.g_2.a_2.e_4)
            val savingState = c2.g_2.a_2.i
            // This step runs only on insert or when the remembered value differs from the compound
            // key hash.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                t.o0_2.a(
                    compositeKeyHash,
                    p2,
                    compositeKeyHash,
                    savingState
                )
            }
            w4_2.b(p2, materialized, c2.g_2.a_2.c_4)
            // Because this call sits between startReusableNode and endNode, whatever it emits
            // becomes a child of this node.
            CreateTaxBottomSheetContent(
                this.viewModel,
                this.bottomSheetState,
                p2,
                72
            )
            p2.endNode()
        } else {
            p2.skipToGroupEnd()
        }
    }
}
