/*
 * Two composable buttons that share ButtonText for the label and the aliased showImage (ResIcon)
 * for icons given as drawable resource ids. TextButton builds a Material3 Button with theme
 * colours, a border stroke, a flat elevation unless one is passed, and an optional leading icon.
 * ButtonWithIcon draws a clickable Row instead, with optional icons before and after the text. In
 * both, onClick only runs while enabled is true.
 */
package app.invoice.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.zoho.invoicegenerator.R
import app.invoice.ui2.showImage as ResIcon

// Material button with a border, an optional leading icon and the text
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    containerColor: Color = MaterialTheme.colorScheme.secondary,
    textColor: Color = MaterialTheme.colorScheme.primary,
    borderColor: Color = Color.Transparent,
    buttonElevation: ButtonElevation? = null,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.button_inner_padding)),
    enabled: Boolean = true,
    buttonShape: Shape = MaterialTheme.shapes.large,
    iconPadding: Int = R.dimen.button_image_padding,
    fontWeight: FontWeight? = null,
    onClick: () -> Unit
){
    // Disabled buttons use onSecondary as the container colour; the border width comes from a
    // dimension resource, and with the default transparent borderColor the stroke is drawn but not
    // seen.
    Button(
        onClick = onClick,
        modifier = modifier.clickable { },
        enabled = enabled,
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, disabledContainerColor = MaterialTheme.colorScheme.onSecondary),
        border = BorderStroke(dimensionResource(R.dimen.common_border_width), borderColor),
        // flat button unless an elevation is given
        elevation = buttonElevation ?: ButtonDefaults.buttonElevation(
            defaultElevation = dimensionResource(R.dimen.padding_0dp),
            pressedElevation = dimensionResource(R.dimen.padding_0dp),
            focusedElevation = dimensionResource(R.dimen.padding_0dp)
        ),
        contentPadding = contentPadding
    ) {
        // iconPadding is a dimension resource id resolved here, so callers pass an id such as
        // R.dimen.button_image_padding rather than a Dp.
        if (iconRes != null) {
            ResIcon(Modifier.padding(end = dimensionResource(iconPadding)), iconRes)
        }
        // The text gets a fresh Modifier, so the caller's modifier applies only to the Button
        // itself.
        ButtonText(text, textColor, Modifier, fontWeight)
    }
}

// Clickable row with optional icons before and after the text
@Composable
fun ButtonWithIcon(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.secondary,
    iconRes: Int? = null,
    textIconRes: Int? = null,
    fontWeight: FontWeight? = null,
    iconModifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
)  {
    // The whole row is the click target, and enabled set to false turns that click off.
    Row(
        modifier = modifier.clickable(enabled = enabled) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            ResIcon(
                iconModifier.padding(end = dimensionResource(R.dimen.button_image_padding)),
                iconRes
            )
        }
        // The text carries its own clickable with the same enabled flag and onClick, so a tap on
        // the text fires onClick through this handler.
        ButtonText(
            text,
            color,
            Modifier.clickable(enabled = enabled) { onClick() },
            fontWeight
        )
        // The trailing icon takes iconModifier without the end padding the leading icon gets.
        if (textIconRes != null) {
            ResIcon(iconModifier, textIconRes)
        }
    }
}
