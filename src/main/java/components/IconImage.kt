/*
 * The null content description makes accessibility services skip the image; its size and placement
 * come from modifier.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource shown as a decorative icon. */
@Composable
fun IconImage(modifier: Modifier = Modifier, iconRes: Int) {
    Image(painter = painterResource(iconRes), contentDescription = null, modifier = modifier)
}
