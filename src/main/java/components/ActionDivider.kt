/*
 * The width is fixed at 1dp and the caller picks the height. The background is applied after
 * sizing, so the colour fills exactly that 1dp-by-height box.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A thin vertical line of the given colour and height between two buttons of a row. */
@Composable
fun ActionDivider(color: Color, height: Dp) {
    Box(modifier = Modifier.width(1.dp).height(height).background(color))
}
