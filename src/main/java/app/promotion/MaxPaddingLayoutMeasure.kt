/*
 * Measure policy that lowers the child's maximum height by paddingEnd, measures the child, and
 * reports the child's own size. The child is placed at the top-left through PlaceableLayoutBlock.
 */
package app.promotion

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class MaxPaddingLayoutMeasure(private val paddingEnd: Int) : Function3<MeasureScope,
    Measurable, Constraints, MeasureResult> {
  override fun invoke(
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult {
    // Max height
    var height = constraints.maxHeight
    // Unbounded heights are passed through unchanged. For example, maxHeight 500 with paddingEnd
    // 120 gives 380, and paddingEnd 600 is clamped to 0.
    if (constraints.hasBoundedHeight) {
      height -= paddingEnd
      if (height < 0) height = 0
    }

    // Min height
    val minHeight = if (constraints.minHeight > height) {
      height
    } else {
      constraints.minHeight
    }

    val childConstraints = constraints.copy(
        minHeight = minHeight,
        maxHeight = height,
    )

    val placeable = measurable.measure(childConstraints)

    // The layout takes the child's measured size, so the removed height is not kept as empty
    // space.
    return scope.layout(placeable.width, placeable.height, emptyMap(), PlaceableLayoutBlock(placeable))
  }
}
