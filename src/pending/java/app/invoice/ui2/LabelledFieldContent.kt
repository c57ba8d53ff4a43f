/*
 * Content lambda for a ConstraintLayout that places an optional label at the parent's top-start
 * and an optional hint whose constraints come from HintConstraints built around the label's
 * reference. The composer group calls must stay balanced, and the constraint block for the hint is
 * remembered so it is rebuilt only when the label reference changes.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.invoicegenerator.R
import graphics.textUnitResource

class LabelledFieldContent(
    val scope: ConstraintLayoutScope,
    val onClick: () -> Unit,
    val label: String?,
    val hint: String?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kotlin reads this as ((changed and 0xB) xor 0x2) == 0, so only a masked value of exactly
        // 2 can skip; changed = 2 gives 0 and skips while the composer is skipping, changed = 3
        // gives 1 and recomposes.
        if (changed and 0xB xor 0x2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Clearing the scope before createRefs makes both references start fresh on every
            // pass.
            scope.reset()
            composer.startReplaceableGroup(638740514)
            val (constrainedLabel, constrainedHint) = scope.createRefs()
            composer.startReplaceableGroup(436247822)
            if (label != null) {
                LabelText(
                    label,
                    with(scope) { Modifier.constrainAs(constrainedLabel, ConstraintAnchorSetter) },
                    null, 0L, null, 0L, 0, null,
                    composer, 0, 252
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(436256697)
            if (hint != null) {
                composer.startReplaceableGroup(-1988774768)
                // A changed label reference or an empty slot rebuilds the constraint block;
                // otherwise the same instance is reused across recompositions.
                val equals = composer.changed(constrainedLabel)
                var nextSlot = composer.rememberedValue()
                if (equals || nextSlot === Composer.Empty) {
                    nextSlot = HintConstraints(constrainedLabel)
                    composer.updateRememberedValue(nextSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val composeFunc2 = nextSlot as (ConstrainScope) -> Unit
                composer.endReplaceableGroup()
                // The hint gets a top padding from the padding_1dp dimension resource and a size
                // from small_text_size.
                SmallText(
                    hint,
                    with(scope) { Modifier.constrainAs(constrainedHint, composeFunc2) }
                        .padding(top = dimensionResource(R.dimen.padding_1dp, composer)),
                    null,
                    textUnitResource(R.dimen.small_text_size, composer),
                    0L, 1,
                    composer, 0x30000, 0x14
                )
            }
            // Closes the hint group, then the outer group opened before createRefs.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
