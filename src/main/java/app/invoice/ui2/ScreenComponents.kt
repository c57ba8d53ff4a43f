/*
 * Shared top-of-screen pieces built on Material 3: a back button, a hand-built title bar, and a
 * Banner that wraps TopAppBar. The title bar has a fixed back-button slot, the title and an
 * end-aligned action row. The Banner uses the primary colour with white content. TitledSection
 * reuses BackButton for its leading slot, so changes to BackButton's padding or icon also show
 * there.
 */
package app.invoice.ui2

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zoho.invoicegenerator.R
import androidx.compose.foundation.layout.fillMaxWidth as fractional
import app.invoice.ui2.StyledText as TitleText

object ScreenComponents {

    /**
     * Adds a start padding from R.dimen.padding_8dp after the caller's modifier, so it sits inside
     * any size or padding the caller set; the back-arrow drawable is used unless another id is
     * passed.
     */
    @JvmStatic
    @Composable
    fun BackButton(
        modifier: Modifier = Modifier,
        onBackClick: () -> Unit,
        @DrawableRes iconResId: Int = R.drawable.ic_back_arrow
    ) {
        showClickableImageGrid(
            mainModifier = modifier
                .padding(start = dimensionResource(R.dimen.padding_8dp)),
            image = iconResId,
            onImageClick = onBackClick
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun TitledSection(
        title: String,
        content: @Composable RowScope.() -> Unit = {},
        onClick: () -> Unit
    ) {
        // The same 4dp is both the row's side padding and the amount taken off the back-button
        // slot: 4dp padding plus a 56dp slot puts the title 60dp from the leading edge.
        val horizontalPadding = 4.dp
        // Fixed slot for the back button, keeping the bar 60dp wide including padding
        val backButtonModifier = Modifier
            .fillMaxHeight()
            .width(60.dp - horizontalPadding)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary
        ) {
            // Insets are applied before the fixed height, so the bar grows by the status-bar inset
            // and the content still gets the full 56dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                    .padding(horizontal = horizontalPadding)
                    .height(56.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = backButtonModifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The section's onClick is wired only to the back button; the title and the
                    // action row take no clicks here.
                    BackButton(onBackClick = { onClick() })
                }

                TitleText(
                    text = title,
                    fontSize = MaterialTheme.typography.titleLarge.fontSize
                )

                // Placed after the title, this row takes the width that remains and pushes the
                // caller's actions to its end edge.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .fractional(0.74f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
            }
        }
        // The divider is emitted after the Surface, outside the coloured bar, so where it lands
        // depends on the layout the caller puts this in.
        HorizontalDivider()
    }

    /**
     * collapsed defaults to collapsible, so a collapsible banner starts with collapsed set unless
     * the caller says otherwise; both flags are passed on to the title and navigation icon.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Banner(
        title: String,
        collapsible: Boolean = true,
        collapsed: Boolean = collapsible,
        @DimenRes elevationResId: Int = R.dimen.padding_4dp,
        scrollBehavior: TopAppBarScrollBehavior? = null,
        content: @Composable RowScope.() -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        Surface(shadowElevation = dimensionResource(elevationResId)) {
            val primary = MaterialTheme.colorScheme.primary
            // Container and scrolled colours are both primary, so a scrollBehavior changes no
            // background colour; the icon, title and actions are white.
            TopAppBar(
                title = { BannerTitle(title, collapsed) },
                navigationIcon = { BannerNavigationIcon(onDismiss, collapsible) },
                actions = content,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = primary,
                    scrolledContainerColor = primary,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White
                ),
                scrollBehavior = scrollBehavior
            )
        }
    }

}
