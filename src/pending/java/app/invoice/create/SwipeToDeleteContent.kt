/*
 * Draws the background behind a swipe-to-dismiss row, and only while the row is away from Settled.
 * It fills the area with a colour and lays out a Box whose content is either a centred deleted
 * label or a delete icon placed toward the swipe side. The Box's layout node is built by hand
 * through the Composer, in this order: start a reusable node, create or reuse it, set measure
 * policy, composition locals, key hash and modifier, emit the children, then end the node.
 * Changing that order breaks how the node is built or reused.
 */
package app.invoice.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.showImage
import app.ui.theme.DeleteBackgroundColor
import app.ui.theme.DeletedTextColor
import com.zoho.invoicegenerator.R

class SwipeToDeleteContent(
    private val swipeState: SwipeToDismissBoxState,
    private val useDangerColor: Boolean,
    private val deletedState: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(swipeToDismissBoxScope: RowScope, composer: Composer, programCounter: Int) {
        // Reuses the previous output when the flags pass the 0x51 check and the composer is
        // skipping; otherwise the content is drawn again.
        if ((programCounter and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (swipeState.dismissDirection != SwipeToDismissBoxValue.Settled) {
            // Ordinals 0 and 1 get the delete colour unless useDangerColor is set; with the flag
            // set, and for every other direction, the fill is transparent.
            val backgroundColor = when (swipeState.dismissDirection.ordinal) {
                0, 1 -> if (useDangerColor) Color.Transparent else DeleteBackgroundColor
                else -> Color.Transparent
            }

            val paddingModifier = Modifier.fillMaxSize()
                .background(backgroundColor, RectangleShape)
                .clickable(enabled = false, onClick = UnitFunIndexSurrogate())
                .padding(dimensionResource(R.dimen.common_layout_inner_padding, composer))

            // Once deleted, the content is centred; otherwise a StartToEnd swipe places it at the
            // start edge and any other direction at the end edge.
            val background = if (deletedState.value) Alignment.Center else if (swipeState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd
            val background2 = maybeCachedBoxMeasurePolicy(background, false)
            // Box layout node holding either the deleted label or the delete icon
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val backgroundModifier = materializeModifier(composer, paddingModifier)
            val applier = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(applier)
            } else {
                composer.useNode()
            }

            Updater<ComposeUiNode>(composer).set(background2, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on first insert or when it differs from the
            // remembered value, so an unchanged hash is not set again.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(backgroundModifier, ComposeUiNode.SetModifier)

            if (deletedState.value) {
                // Each branch has its own replace group with a distinct key, so the label and the
                // icon never share slot state when the deleted flag flips.
                composer.startReplaceGroup(1706895956)
                val s = stringResource(R.string.deleted, composer)
                LineSpacedText(
                    s,
                    null,
                    null,
                    DeletedTextColor,
                    null,
                    0L,
                    0,
                    null,
                    composer,
                    3072,
                    246
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1707132331)
                val padding = dimensionResource(R.dimen.padding_28dp, composer)
                val paddingModifier2 = Modifier.size(padding)
                val drawableId = R.drawable.ic_delete_icon

                // Draws the delete icon inside a square sized by the 28dp padding dimension.
                showImage(paddingModifier2, drawableId, null, null, composer, 0, 12)
                composer.endReplaceGroup()
            }

            // Closes the node opened by startReusableNode; every path through this branch must
            // reach it once.
            composer.endNode()
        }
    }
}
