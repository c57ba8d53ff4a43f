/*
 * Draws a promotion screen and a promotion dialog that share the same header, feature table and
 * download button. PromotionPage puts these in a scrolling Scaffold with the button pinned as the
 * bottom bar, and the back arrow and system back both pop the navigation stack. PromotionDialog
 * shows the same content only while the caller's MutableState is true, and clears that state on
 * dismiss or when the close icon is tapped. PromotionOptions reads a string array and emits
 * FeatureIntro followed by one FeatureRow per entry, so the table has as many rows as the array
 * has items. The download button's click handler comes from InstallAppAction, given the caption
 * each caller supplies.
 */
package app.promotion2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R
import components.ClickableImage
import components.DrawableImage
import components.PoppinsButton
import components.PoppinsLabelText
import components.PoppinsText
import components.PoppinsTitleText
import components.SizedBox
import components.TopBar
import app.ui.theme.textSizeResource
import androidx.compose.material3.BottomAppBarDefaults
import theme.PrimaryColor
import theme.PromotionDividerColor
import app.settings.ui.ScreenTracker

/**
 * Each row has three columns sized in order: a Row measures its children one by one against the
 * space still left, so on a 300dp content width the label takes 40% (120dp), the tick or minus
 * icon takes half of the remaining 180dp (90dp), and the divider card fills the last 90dp.
 */
@Composable
fun FeatureRow(
    label: String,
    isChecked: Boolean,
    isLast: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.common_layout_inner_padding),
                end = dimensionResource(R.dimen.common_layout_inner_padding)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            modifier = Modifier.fillMaxWidth(0.4f),
            text = label,
            textSize = textSizeResource(R.dimen.small_text_size)
        )

        DrawableImage(
            drawable = if (isChecked) R.drawable.ic_tick else R.drawable.ic_minus,
            modifier = Modifier.fillMaxWidth(0.5f)
        )

        // The card holds only a 1dp spacer, so it draws a thin strip in PromotionDividerColor. Its
        // top corners are always squared; the bottom corners keep the theme's medium rounding only
        // on the last row and are squared on every other row.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = if (isLast) {
                MaterialTheme.shapes.medium.copy(
                    topStart = CornerSize(dimensionResource(R.dimen.padding_0dp)),
                    topEnd = CornerSize(dimensionResource(R.dimen.padding_0dp))
                )
            } else {
                MaterialTheme.shapes.medium.copy(
                    topStart = CornerSize(dimensionResource(R.dimen.padding_0dp)),
                    topEnd = CornerSize(dimensionResource(R.dimen.padding_0dp)),
                    bottomStart = CornerSize(dimensionResource(R.dimen.padding_0dp)),
                    bottomEnd = CornerSize(dimensionResource(R.dimen.padding_0dp))
                )
            },
            colors = CardDefaults.cardColors(containerColor = PromotionDividerColor)
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }

    }
}

@Composable
fun FeatureIntro() {

    // Header line of the feature table, with the same 40% and then half-of-the-rest column split
    // as FeatureRow so the titles sit over their columns.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .padding(
                start = dimensionResource(
                    R.dimen.common_layout_inner_padding
                ),
                end = dimensionResource(R.dimen.common_layout_inner_padding)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsLabelText(
            text = stringResource(R.string.promotion_features),
            modifier = Modifier.fillMaxWidth(0.4f),
            textSize = textSizeResource(R.dimen.small_text_size),
        )

        PoppinsLabelText(
            text = stringResource(R.string.app_name),
            modifier = Modifier.fillMaxWidth(0.5f),
            textAlign = TextAlign.Center,
            textSize = textSizeResource(R.dimen.small_text_size),
        )

        // This strip squares only its bottom corners and keeps the rounded top ones, while
        // FeatureRow squares the top corners of every row.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = PromotionDividerColor),
            shape = MaterialTheme.shapes.medium.copy(
                bottomStart = CornerSize(dimensionResource(R.dimen.padding_0dp)),
                bottomEnd = CornerSize(dimensionResource(R.dimen.padding_0dp))
            )
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }


    }
}

/**
 * The enabled flag does not enable or disable the click; it only picks the layout. The default
 * false is the standalone bottom-bar case, and PromotionDialog passes true. The caption is handed
 * unchanged to InstallAppAction together with the current context.
 */
@Composable
fun DownloadButton(
    textRes: Int = R.string.promotion_download_button_text,
    textColor: Color = MaterialTheme.colorScheme.secondary,
    caption: String?,
    enabled: Boolean = false
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RectangleShape
            )
            .shadow(elevation = 0.25.dp),
    ) {
        PoppinsButton(
            text = stringResource(textRes),
            // Only the standalone button gets the bottom insets and the outer padding
            modifier = (if (!enabled) {
                Modifier
                    .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
                    .padding(
                        dimensionResource(
                            id = R.dimen.common_layout_padding
                        )
                    )
            } else {
                Modifier
            })
                .fillMaxWidth(1f),
            color = textColor,
            onClick = InstallAppAction(context, caption)
        )
    }


}

@Composable
fun Divider() {
    // A 40dp by 4dp bar in the primary colour, lifted by the padding_1dp elevation, shown at the
    // top of the promotion header.
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.padding_1dp)
        )
    ) {
        Spacer(
            modifier = Modifier
                .width(40.dp)
                .height(4.dp)
        )
    }
}

@Composable
fun PromotionPage(
    navController: NavController
) {
    // Passes the fixed name "promotion" to ScreenTracker each time this page composes.
    ScreenTracker("promotion")
    Scaffold(
        bottomBar = {
            DownloadButton(
                caption = navController.previousBackStackEntry?.destination?.route
            )
        }
    ) {
        // verticalScroll comes before the paddings, so the Scaffold insets and layout padding
        // become part of the scrolled content instead of staying fixed around it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(it)
                .padding(dimensionResource(R.dimen.common_layout_padding))
                .padding(top = dimensionResource(R.dimen.padding_0dp))
        ) {

            TopBar(
                onClickListener = { navController.popBackStack() },
                drawable = R.drawable.ic_promotion_left_arrow
            )

            PromotionHeader()
            PromotionOptions()
        }
        // System back does the same as the top bar arrow: it pops this destination off the stack.
        BackHandler { navController.popBackStack() }
    }

}

@Composable
fun PromotionOptions(
    topPadding: Dp = dimensionResource(R.dimen.padding_40dp)
) {

    // The array comes from resources, so its order sets the row order and decides which entry gets
    // the tick.
    val benefits = stringArrayResource(R.array.promotion_options)

    Column(
        modifier = Modifier
            .padding(top = topPadding)
    ) {
        FeatureIntro()

        // Only index 0 gets a tick, and every other row shows a minus. Only the final index is
        // marked as last. A one-item array makes that row both ticked and last, and an empty array
        // leaves only the intro line.
        benefits.forEachIndexed { index, item ->
            FeatureRow(
                label = item,
                isChecked = index == 0,
                isLast = index == benefits.size - 1
            )
        }
    }
}


/**
 * onClose is used only by the close icon, and that icon exists only on tablets. PromotionPage
 * relies on the default no-op, and PromotionDialog passes a lambda that hides the dialog.
 */
@Composable
fun PromotionHeader(
    onClose: () -> Unit = {}
) {
    val context = LocalContext.current
    // isTablet comes from a boolean resource, so the value depends on the device configuration and
    // not on runtime measurements.
    val isTablet = context.resources.getBoolean(R.bool.isTablet)

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        if (isTablet) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ClickableImage(
                    drawable = R.drawable.ic_close_without_bg,
                    onClickListener = onClose
                )
            }
        }

        Divider()

        SizedBox(size = dimensionResource(R.dimen.padding_5dp))
        PoppinsTitleText(
            text = stringResource(
                R.string.promotion_header_text
            ),
            color = PrimaryColor,
            textAlign = TextAlign.Center
        )
        SizedBox(size = dimensionResource(R.dimen.padding_2dp))
        PoppinsTitleText(
            text = stringResource(
                R.string.promotion_header_text2
            ),
            textAlign = TextAlign.Center,
            textSize = textSizeResource(R.dimen.text_size_20sp)
        )

    }
}

@Composable
fun PromotionDialog(showInvoicePromotionDialog: MutableState<Boolean>, version: String?) {

    // The dialog composes only while the state is true. Setting it to false from onDismissRequest
    // or from the header's close icon removes the dialog on the next recomposition.
    if (showInvoicePromotionDialog.value) {

        AlertDialog(
            onDismissRequest = { showInvoicePromotionDialog.value = false },
            confirmButton = {
                DownloadButton(
                    caption = version,
                    enabled = true
                )
            },
            title = {
                PromotionHeader { showInvoicePromotionDialog.value = false }
            },
            text = {
                PromotionOptions()
            },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary,
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            ),
        )
    }
}
