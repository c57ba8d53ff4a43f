/*
 * Emits composable content either inside a box sized from a packed width and height, or directly
 * with the given modifier when the size is unspecified. In the sized branch it builds a modifier
 * with that width and height and a top-start box measure policy. It then emits a UI node whose
 * measure policy, locals, key hash and modifier are set before Content is called.
 */
package text.field

import align.Anchor
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.w4_2
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import box.BoxLayout
import node.UiNode
import unit.PackedSize
import util.KeyHashUpdater

internal class SizedContent(
  private val size: Long,
  private val modifier: e_2,
) : (k_2, Int) -> Unit {
  override fun invoke(composer: k_2, changed: Int) {
    if (composer.D(changed and 1, (changed and 3) != 2)) {
      // a packed NaN width and height marks an unspecified size
      if (size != 9205357640488583168L) {
        composer.N(1828931592)
        val width = PackedSize.width(size)
        val height = PackedSize.height(size)
        val sizedModifier = f_2.h(modifier, width, height, 0.0f, 0.0f, 12)
        val measurePolicy = BoxLayout.measurePolicy(Anchor.TopStart, false)

        val compositionLocalMap = composer.G()
        val localMap = composer.A()
        val materialized = c_2.c(composer, sizedModifier)
        val nodeFactory =
          UiNode.Constructor
        if (composer.v() == null) {
          h_2.b()
        }
        composer.s()
        if (composer.n()) {
          composer.L(nodeFactory)
        } else {
          composer.B()
        }

        w4_2.b(
          composer,
          measurePolicy,
          UiNode.SetMeasurePolicy
        )
        w4_2.b(composer, localMap, UiNode.SetLocals)
        val function2 =
          UiNode.SetKeyHash
        if (composer.n() || composer.g() != compositionLocalMap
        ) {
          KeyHashUpdater.update(
            compositionLocalMap,
            composer,
            compositionLocalMap,
            function2
          )
        }
        w4_2.b(composer, materialized, UiNode.SetModifier)
        // The sized modifier is already set on the node, so Content gets null and 1 here, while
        // the unsized branch passes the modifier and 0.
        Content(null, composer, 0, 1)
        composer.K()
        composer.E()
      } else {
        composer.N(1829298756)
        Content(modifier, composer, 0, 0)
        composer.E()
      }
    } else {
      composer.x()
    }
  }
}
