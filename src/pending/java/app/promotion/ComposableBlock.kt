/*
 * Composable restart lambda that calls animatedStar again with the captured spacings, painter,
 * modifier and color. It ignores the incoming changed value and passes a fixed flag value through
 * updateChangedFlags.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

internal class ComposableBlock(
  private val horizontalSpacing: Float,
  private val verticalSpacing: Float,
  private val painter: Painter,
  private val modifier: Modifier,
  private val color: Long,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    val flags = updateChangedFlags(28081)
    animatedStar(horizontalSpacing,verticalSpacing,painter,modifier,color ,composer,flags)
  }
}
