/*
 * Decoration box for a text field that emits a box layout node taking the remaining weight of its
 * row and stacks an optional placeholder under the inner field. The placeholder is drawn only
 * while the text is null or blank, at 30 percent alpha of baseColor. When the flags show nothing
 * changed and the composer is skipping, the whole body is skipped.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.TextUnit

class WeightedDecorationBox(
    val baseColor: Color,
    val fontSize: TextUnit,
    val text: String?,
    val placeHolder: String
) : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        i: Int
    ) {
        // With the low bits 0xE all zero, the flag comes from the inner field: 0x4 if its instance
        // changed, else 0x2; for example i = 0 with the same instance gives 2.
        val changed =
            if (i and 0xE == 0) {
                i or if (composer.changedInstance(innerTextField)) 0x4 else 0x2
            } else i
        // Skipping needs the masked flags to equal exactly 0x12; with changed = 0x12 the test
        // gives 0 and the body is skipped while the composer is skipping.
        if (changed and 0x5B xor 0x12 != 0 || !composer.skipping)  {
            // box filling the remaining width of the row, holding the placeholder and the text field
            val element = LayoutWeightElement(1.0F, true)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(element)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; later passes reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is re-applied only on insertion or when it differs from the remembered
            // one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
            composer.startReplaceableGroup(-1007145685)
            // placeholder is shown only while there is no text
            if (text.isNullOrBlank()) {
                // The placeholder style copies the current LocalTextStyle and changes only the
                // colour and font size.
                val placeholderStyle = composer.consume(LocalTextStyle).copy(
                    color = baseColor.copy(alpha = 0.3F),
                    fontSize = fontSize
                )
                Text(
                    placeHolder, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    placeholderStyle,
                    composer, 0, 0, 131070
                )
            }
            composer.endReplaceableGroup()
            // Only the inner field's own bits, changed and 14, are passed on to it.
            innerTextField.invoke(composer, changed and 14)
            composer.endNode()
            return
        }
        // Reached only when the check above allows skipping, so the node and its children keep
        // their previous state.
        composer.skipToGroupEnd()
    }
}
