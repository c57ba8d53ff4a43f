package app.invoice.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zoho.invoicegenerator.R

/*
 * Missing from the first commit: the texts, buttons, images and dialogs of the invoice form, with
 * the parameters its screen passes.
 */

/** A field's label; a mandatory one ends in an asterisk. */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, isMandatory: Boolean = false) {
    Text(
        text = if (isMandatory) "$text *" else text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun SecondaryText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified) {
    Text(text = text, modifier = modifier, color = MaterialTheme.colorScheme.onPrimary, fontSize = fontSize)
}

@Composable
fun SmallText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, style = MaterialTheme.typography.bodySmall)
}

@Composable
fun DrawableImage(modifier: Modifier = Modifier, @DrawableRes drawableRes: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painter = painterResource(drawableRes), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

@Composable
fun DrawableIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    iconPadding: Dp = 0.dp,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.padding(iconPadding),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

/** A full-width action button; the icon, when given, stands before the text. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.secondary,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            iconRes?.let {
                Icon(painter = painterResource(it), contentDescription = null)
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_5dp)))
            }
            Text(text = text)
        }
    }
}

/** A clickable, bordered box around its content, as wide as its parent. */
@Composable
fun BorderedSurface(onClick: () -> Unit, color: Color, border: BorderStroke, content: @Composable () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        color = color,
        border = border
    ) {
        Box(modifier = Modifier.padding(dimensionResource(R.dimen.common_layout_padding))) { content() }
    }
}

/** A message with OK; OK and a tap outside both dismiss it. */
@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { LinkText(text = stringResource(R.string.ok), onClick = onDismiss) },
        text = { LineSpacedText(text = message) },
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.primary
    )
}

/** A question shown while visible is true; either answer hides it, the positive one also acts. */
@Composable
fun ConfirmationDialog(
    message: String,
    positiveLabel: String,
    negativeLabel: String,
    onPositiveAction: () -> Unit,
    visible: MutableState<Boolean>
) {
    if (visible.value) {
        AlertDialog(
            onDismissRequest = { visible.value = false },
            confirmButton = {
                LinkText(text = positiveLabel, onClick = {
                    visible.value = false
                    onPositiveAction()
                })
            },
            dismissButton = { LinkText(text = negativeLabel, onClick = { visible.value = false }) },
            text = { LineSpacedText(text = message) },
            shape = MaterialTheme.shapes.medium,
            containerColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * A section title with its actions: the remove text (shown while there is something to remove or
 * a selection is open) and the arrow, which runs onArrowClick.
 */
@Composable
fun WeightedIconText(
    text: String,
    @DrawableRes icon: Int?,
    showArrow: Boolean,
    showCount: Boolean,
    showSelectAll: Boolean,
    deselectText: String,
    deselectColorValue: Color,
    onArrowClick: () -> Unit,
    onDeselect: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        LabelText(text = text, modifier = Modifier.weight(1f))
        if (showCount || showSelectAll) {
            LinkText(text = deselectText, color = deselectColorValue, onClick = onDeselect)
        }
        if (showArrow) {
            DrawableIconButton(drawableRes = icon ?: R.drawable.ic_add_icon, onClick = onArrowClick)
        }
    }
}
