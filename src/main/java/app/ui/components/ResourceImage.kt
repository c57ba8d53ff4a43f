/*
 * Draws a drawable resource through painterResource with a null content description, so
 * accessibility services skip it; the caller's modifier and content scale go straight to Image.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A drawable resource shown as a decorative image. */
@Composable
fun ResourceImage(modifier: Modifier = Modifier, drawableRes: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painter = painterResource(drawableRes), contentDescription = null, modifier = modifier, contentScale = contentScale)
}
