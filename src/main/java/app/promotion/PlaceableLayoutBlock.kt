/*
 * Placement block that puts an already measured child at offset (0, 0); placeRelative mirrors that
 * position in right-to-left layouts.
 */
package app.promotion

import androidx.compose.ui.layout.Placeable

class PlaceableLayoutBlock(private val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    with(scope) { placeable.placeRelative(0, 0) }
  }
}
