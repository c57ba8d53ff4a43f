/*
 * Writes the vertical offset of the laid-out node, measured in its parent's coordinates, into
 * shared state each time coordinates are delivered; with no parent it writes zero.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

private class AddItemPositionCallback(
  private val addItemPosition: MutableState<Float>
) : Function1<LayoutCoordinates, Unit> {
  override fun invoke(coordinates: LayoutCoordinates) {
    // Vertical offset of this node inside its parent
    val position = coordinates.parentLayoutCoordinates
      ?.localPositionOf(coordinates, Offset.Zero)
      ?: Offset.Zero
    addItemPosition.value = position.y
  }
}
