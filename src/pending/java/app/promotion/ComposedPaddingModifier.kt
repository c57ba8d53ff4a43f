/*
 * Builds window-inset handling for a modifier. It takes the larger top inset of the status and
 * navigation bars and removes it from the content's maximum height through
 * MaxPaddingLayoutMeasure, then pads the content by the keyboard insets. The enabled flag decides
 * whether the keyboard's bottom inset is included or only its horizontal sides. Replaceable groups
 * must open and close in matching pairs, so each branch closes its own group and the outer group
 * is closed after the modifier chain is built.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import kotlin.math.max

internal class ComposedPaddingModifier(private val enabled: Boolean) : Function3<Modifier, Composer, Int, Modifier> {
  override fun invoke(
    modifier: Modifier,
    composer: Composer,
    unused: Int,
  ): Modifier {
    composer.startReplaceableGroup(2885061)

    // Get the window insets holder
    val windowInsets = WindowInsetsHolder.current(composer)

    // Get the statusBars and navigationBars window insets
    val statusBars = windowInsets.statusBars
    val navigationBars = windowInsets.navigationBars

    val sides = WindowInsetsSides.Horizontal

    val density = LocalDensity.current

    // A 24 px status bar with a 0 px navigation-bar top gives 24, so the child loses 24 px of
    // maximum height.
    val finalPadding = max(statusBars.getTop(density), navigationBars.getTop(density))

    val localePadding = if (enabled) {
      composer.startReplaceableGroup(321960096)
      val imeInsets = windowInsets.ime
      imeInsets.only(
        sides + WindowInsetsSides.Bottom
      ).also {
        composer.endReplaceableGroup()
      }
    } else {
      composer.startReplaceableGroup(321963397)
      val imeInsets = windowInsets.ime
      imeInsets.only(
        sides
      ).also {
        composer.endReplaceableGroup()
      }
    }

    return modifier.layout(
      remember(finalPadding) {
        MaxPaddingLayoutMeasure(finalPadding)
      },
    ).windowInsetsPadding(localePadding).also {
      composer.endReplaceableGroup()
    }
  }
}
