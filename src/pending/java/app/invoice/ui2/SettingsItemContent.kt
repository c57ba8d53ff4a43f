/*
 * A composable function object that stores every argument for a TextButton call and replays them
 * each time it is composed. Colours arrive in two forms: a ButtonColors, and separate Long values
 * for text, background and icon. Both forms are passed through untouched, and the nullable
 * maxWidth and fontSize go through as they are, including null.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit

class SettingsItemContent(
    private val text: String,
    private val modifier: Modifier,
    private val maxWidth: Int?,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val iconColor: Long,
    private val colors: ButtonColors,
    private val contentPadding: PaddingValues,
    private val enabled: Boolean,
    private val shape: Shape,
    private val iconRes: Int,
    private val fontSize: TextUnit?,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val defaultBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored text is passed as TextButton's content argument, and the click callback is
        // forwarded unchanged.
        TextButton(
            content = text,
            modifier = modifier,
            maxWidth = maxWidth,
            textColor = textColor,
            backgroundColor = backgroundColor,
            iconColor = iconColor,
            colors = colors,
            contentPadding = contentPadding,
            enabled = enabled,
            shape = shape,
            iconRes = iconRes,
            fontSize = fontSize,
            onClick = onClick
        )
    }
}
