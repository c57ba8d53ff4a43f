/*
 * ShimmerScreen stacks ten identical placeholder rows that all paint with one animated gradient
 * brush, so every grey block sweeps in step. The brush is built once from a looping float and
 * passed down to each ShimmerRow, which has no animation of its own. showTitle adds a 40dp square
 * block at the start of a row, and showSubtitle adds a second, shorter bar below the first. Each
 * row is drawn on the primary colour and followed by a divider.
 */
package app.ui.invoice

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.HorizontalSpacer

import com.zoho.invoicegenerator.R

@Composable
fun ShimmerScreen(showTitle: Boolean, showSubtitle: Boolean) {
        val lightGray = Color.LightGray
        // The outer stops share alpha 0.6 and the middle stop is 0.2, so a lighter band runs
        // through darker grey.
        val shimmerColors = listOf(lightGray.copy(alpha = 0.6f), lightGray.copy(alpha = 0.2f), lightGray.copy(alpha = 0.6f))
        // The value climbs from 0 to 1000 over 1000 ms with FastOutSlowInEasing and then starts
        // again from 0, so the sweep jumps back once per second.
        val translate by rememberInfiniteTransition().animateFloat(
            0f, 1000f, infiniteRepeatable(tween(1000, easing = FastOutSlowInEasing))
        )
        // Both axes read the same value, so the band moves diagonally: at 500 the end point is
        // (500, 500).
        val brush = Brush.linearGradient(shimmerColors, end = Offset(translate, translate))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The count is fixed at 10 whatever the screen height, so the stack may extend past the
        // visible area.
        val shimmerCount = 10
        for (index in 0 until shimmerCount) {
            // Every row gets the same brush instance, which keeps all rows on the same animation
            // frame.
            ShimmerRow(brush, showTitle, showSubtitle)
        }
        }
}

@Composable
fun ShimmerRow(brush: Brush, showTitle: Boolean, showSubtitle: Boolean) {
        // The background comes before the padding in the chain, so the primary colour also fills
        // the padded margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary, RectangleShape)
                .padding(
                    horizontal = dimensionResource(R.dimen.common_layout_padding),
                    vertical = dimensionResource(R.dimen.common_layout_inner_padding)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
        if (showTitle) {
            val shape = MaterialTheme.shapes.medium
            // Clipping comes before the border and background so that both follow the medium
            // shape's rounded corners.
            Spacer(
                Modifier.size(40.dp).clip(shape)
                    .border(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface, shape)
                    .background(brush)
            )
            HorizontalSpacer(dimensionResource(R.dimen.padding_5dp))
        }
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        val lineHeight = 15.dp
        val cornerRadius = 10.dp
        // The bar takes 90% of the column width and the subtitle bar takes 70%, so the second line
        // ends visibly shorter.
        Spacer(Modifier.height(lineHeight).clip(RoundedCornerShape(cornerRadius)).fillMaxWidth(0.9f).background(brush))
        if (showSubtitle) {
            // Padding of 5dp on every side of an empty Spacer makes it 10dp tall, which is the gap
            // between the two bars.
            Spacer(Modifier.padding(5.dp))
            Spacer(Modifier.height(lineHeight).clip(RoundedCornerShape(cornerRadius)).fillMaxWidth(0.7f).background(brush))
        }
        }
        }
        // The divider sits after the Row, so the parent Column places it below each row.
        HorizontalDivider()
}
