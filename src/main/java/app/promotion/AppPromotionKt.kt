/*
 * Builds a promotional sheet in Jetpack Compose that lists features and offers a button that opens
 * an app store listing. AppPromotionSheet picks a layout from the isTablet boolean resource and
 * passes its close callback down to AppPromotionBody. The body stacks a gradient background, a
 * decorative top shape, scattered star images, and a column holding the header, the feature list
 * and the button. The button click hands onCloseClick and a remembered showStore flag to
 * OpenPlayStoreClick, and once that flag reads true, the next composition of the body starts a
 * market: view intent. Several composables repeat the isTablet check to switch paddings, corner
 * radii and offsets.
 */
package app.promotion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.invoice.ui2.StyledText
import app.invoice.ui2.TextButton
import app.invoice.ui2.showClickableImageGrid
import app.invoice.ui2.showImage
import app.ui.theme.PromotionTextColor
import com.zoho.invoicegenerator.R

/**
 * On tablets the body is centred inside a Box that fills all available space, so it sits in the
 * middle of the screen; on phones it is emitted directly.
 */
@Composable
internal fun AppPromotionSheet(
    onCloseClick: () -> Unit
) {
    val context = LocalContext.current

    if (context.resources.getBoolean(R.bool.isTablet)) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            AppPromotionBody(onCloseClick = onCloseClick)
        }
    } else {
        AppPromotionBody(onCloseClick = onCloseClick)
    }

}
@Composable
internal fun AppPromotionBody(
    onCloseClick: () -> Unit
) {
    val context = LocalContext.current

    // With no start or end given, the gradient runs from the top-left corner to the bottom-right
    // of the drawn area, and listing the two colours twice makes them alternate across four stops
    // rather than blend once.
    val appPromotionBGGradient = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.appPromotionBGColorOne),
            colorResource(id = R.color.appPromotionBGColorTwo),
            colorResource(id = R.color.appPromotionBGColorOne),
            colorResource(id = R.color.appPromotionBGColorTwo),
        ),
    )

    // Used as the radius of the bottom corners
    val topMargin = if (context.resources.getBoolean(R.bool.isTablet))
        // On tablets all four corners round at 25dp; on phones the bottom corners get a 0dp radius
        // and stay square while the top corners stay rounded.
        dimensionResource(id = R.dimen.padding_25dp) else
        dimensionResource(id = R.dimen.padding_0dp)
    // Children of this Box draw in declaration order, so the close icon, top shape, stars and
    // content column stack with later ones on top, all anchored at TopStart unless they align
    // themselves.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = appPromotionBGGradient,
                shape = RoundedCornerShape(
                    topStart = CornerSize(dimensionResource(id = R.dimen.padding_25dp)),
                    topEnd = CornerSize(dimensionResource(id = R.dimen.padding_25dp)),
                    bottomEnd = CornerSize(topMargin),
                    bottomStart = CornerSize(topMargin),
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only tablets get a close icon here, pinned to the top-right corner and scaled to 1.5
        // times its size; phones show none in this body.
        if (LocalContext.current.resources.getBoolean(R.bool.isTablet)) {
            showClickableImageGrid(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .scale(1.5f)
                    .graphicsLayer {
                    },
                id = R.drawable.ic_close_icon,
                onClick = InvoicePromoCloseAction(onCloseClick)
            )
        }
        // The top shape is lifted by a negative Y translation converted from dp to pixels: for
        // example, 8dp on a phone at density 2.0 becomes -16px. Translation moves only the
        // drawing, so the layout of the other children is unchanged.
        val space =
            if (context.resources.getBoolean(R.bool.isTablet)) 14f else 8f

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { translationY = -space.dp.toPx() },
            contentAlignment = Alignment.Center,
        ) {
            showImage(
                icon = R.drawable.ic_zi_app_promotion_top_shape
            )
        }
        // The stars come after the top shape and before the column, so they are drawn behind the
        // header, list and button.
        PromotionBackgroundShapes()


        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PromotionHeader()
            PromotionFeatureList()
            // Starts false, so no store intent fires on the first composition; the same state
            // object is handed to the click handler below.
            val showStore = remember { mutableStateOf(false) }
            // On phones the button stays above the navigation bar
            val buttonBaseModifier = if (LocalContext.current.resources.getBoolean(R.bool.isTablet)) {
                Modifier
            } else {
                Modifier.windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
            }
            // The button spans 90% of the column's width (for example, 360dp of 400dp), with 35dp
            // above and 20dp below; on phones the navigation-bar inset is added beneath that.
            TextButton(
                text = stringResource(id = R.string.app_promotion_button_text),
                modifier = buttonBaseModifier
                    .fillMaxWidth(0.9f)
                    .padding(
                        top = dimensionResource(id = R.dimen.padding_35dp),
                        bottom = dimensionResource(id = R.dimen.padding_20dp),
                    ),
                backgroundColor = Color.Black,
                textColor = Color.White,
                shape = MaterialTheme.shapes.medium,
                onClick = OpenPlayStoreClick(onCloseClick, showStore)
            )
            // The store is opened from composition, on the recomposition after the click. By then
            // onCloseClick has already run, and showStore is never set back to false here. If no
            // app handles the market scheme, the ActivityNotFoundException is caught and nothing opens.
            if (showStore.value) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.zoho.invoice"),
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

    }

}

/**
 * Places five copies of one star image using alignment and pixel offsets: two from the left edge,
 * two from the right edge with negative X offsets pulling them inward, and one centred. Each is
 * rotated 0 or 45 degrees, with scales from 0.7 to 0.9.
 */
@Composable
internal fun PromotionBackgroundShapes() {
    PromotionBackgroundStar(
        rotation = 0f,
        verticalPadding = 100f,
        horizontalPadding = 70f,
        scale = 0.7f,
    )
    PromotionBackgroundStar(
        rotation = 45f,
        verticalPadding = 300f,
        horizontalPadding = 70f,
        scale = 0.8f,
    )
    PromotionBackgroundStar(
        rotation = 45f,
        verticalPadding = 150f,
        horizontalPadding = -70f,
        scale = 0.85f,
        alignment = Alignment.TopEnd,
    )
    PromotionBackgroundStar(
        rotation = 0f,
        verticalPadding = 300f,
        horizontalPadding = -100f,
        scale = 0.85f,
        alignment = Alignment.TopEnd,
    )
    PromotionBackgroundStar(
        rotation = 45f,
        verticalPadding = 270f,
        horizontalPadding = 0f,
        scale = 0.9f,
        alignment = Alignment.TopCenter,
    )
}

@Composable
internal fun PromotionFeatureList() {
    val context = LocalContext.current
    val isTablet = context.resources.getBoolean(R.bool.isTablet)
    val configuration = LocalConfiguration.current
    val isLandScape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    // Tablets in landscape get tighter spacing, 10dp above and below instead of 35dp, and the
    // divider moves up to the top of the content area.
    val topMargin = if (isTablet && isLandScape)
        R.dimen.padding_10dp else R.dimen.padding_35dp
    val elWidth = if (isTablet && isLandScape)
        0f else 30f
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = topMargin))
            .drawBehind {
                // drawBehind comes after padding, so its coordinates start inside the padded area.
                // The white 1dp line is drawn across the full width at y = 30 pixels, or at y = 0
                // on landscape tablets.
                drawLine(
                    color = Color.White,
                    start = Offset(0f, elWidth),
                    end = Offset(size.width, elWidth),
                    strokeWidth = 1.dp.toPx()
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Column {
            // features and featureIcons are parallel arrays matched by index. The loop walks the
            // indices of features, so each string needs an icon at the same position, and
            // featureIcons must be at least as long.
            val features = arrayOf(
                R.string.customize_pdf_templates,
                R.string.collect_online_payments,
                R.string.create_quotes,
                R.string.manage_timesheets,
                R.string.automate_payment_remainders,
                R.string.track_expenses_and_more,
            )
            val featureIcons = arrayOf(
                R.drawable.ic_pdf_templates,
                R.drawable.ic_collect_online_payments,
                R.drawable.ic_create_quotes,
                R.drawable.ic_manage_timesheets,
                R.drawable.ic_automate_payment_reminders,
                R.drawable.ic_track_expenses,
            )
            for (i in features.indices) {
                PromotionFeatureItem(features[i], featureIcons[i])
            }
        }
    }
}

@Composable
internal fun PromotionFeatureItem(stringRes: Int, icon: Int) {
    // Each row is 40dp tall plus 8dp of padding above and below, so it occupies 56dp; the six
    // items together take 336dp.
    Row(
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.padding_8dp))
            .height(dimensionResource(id = R.dimen.padding_40dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(contentAlignment = Alignment.Center) {
            showImage(
                icon = icon,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.padding_70dp))
            )
        }
        StyledText(
            text = stringResource(id = stringRes),
            color = PromotionTextColor,
            fontSize = 16.sp,
        )
    }
}

/**
 * The full-width Box lets alignment choose the left edge, centre or right edge. The translation
 * then shifts the image by raw pixels, not dp, so the same offsets place stars differently on
 * screens of different density. Scale and rotation act on the image alone.
 */
@Composable
internal fun PromotionBackgroundStar(
    horizontalPadding: Float,
    verticalPadding: Float,
    rotation: Float,
    scale: Float,
    alignment: Alignment = Alignment.TopStart
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { translationX = horizontalPadding; translationY = verticalPadding },
        contentAlignment = alignment,
    ) {
        showImage(
            icon = R.drawable.ic_app_promotion_background_stars,
            modifier = Modifier
                .scale(scale)
                .rotate(rotation)
        )
    }
}

@Composable
internal fun PromotionHeader() {
    // Stacks the logo, the description with a 60dp gap above it, and the upgrade image, all
    // centred horizontally below 25dp of top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.padding_25dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showImage(icon = R.drawable.ic_zoho_invoice_logo)

        StyledText(
            text = stringResource(R.string.app_promotion_bottom_sheet_description_top),
            color = PromotionTextColor,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_60dp)),
            fontSize = 21.sp,
        )
        showImage(icon = R.drawable.ic_app_promotion_free_upgrade)
    }
}
