/*
 * Composable helpers for showing images: a drawable resource through painterResource, an image
 * request loaded through a Coil painter, and a resource image inside a clipped, clickable box. The
 * clickable version builds on showImage: its padding is added to the image modifier, while
 * clipping and clicks go on the outer box's modifier.
 */
@file:JvmName("ImageComponents")

package app.invoice.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.zoho.invoicegenerator.R
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Loads the drawable resource id as a painter; the content description is the fixed text "Image",
 * and colorFilter stays null unless one is given.
 */
@Composable
fun showImage(
    modifier: Modifier = Modifier,
    image: Int,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    Image(
        painterResource(image),
        "Image",
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}



/**
 * The painter is remembered for this request and loader, so a recomposition with the same inputs
 * does not start the load again.
 */
@Composable
fun showGif(modifier: Modifier, request: ImageRequest, imageLoader: ImageLoader) {
    val painter = rememberAsyncImagePainter(request, imageLoader)

    Image(
        painter = (painter),
        contentDescription = "GIF",
        modifier = modifier
    )
}

@Composable
@JvmName("showClickableImageGrid")
fun showClickableImageGrid(
    mainModifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    image: Int,
    shape: Shape = CircleShape,
    padding: Dp = dimensionResource(R.dimen.padding_5dp),
    colorFilter: ColorFilter? = null,
    onImageClick: () -> Unit,
) {
    // Clip is applied before clickable, so the click indication is drawn within the shape, a
    // circle by default, not the rectangular bounds.
    Box(
        mainModifier
            .clip(shape)
            .clickable(onClick = { onImageClick() })
    ) {
        // Padding, the 5dp dimension resource by default, sits on the image modifier inside the
        // clipped, clickable box, so the padded margin is part of the clickable area.
        showImage(
            modifier = imageModifier.padding(padding),
            image = image,
            colorFilter = colorFilter
        )
    }
}
