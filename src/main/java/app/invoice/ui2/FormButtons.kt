package app.invoice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.accentCheckboxColors

/** A filled button with its text, in the app's accent with page-coloured text (as ButtonKt.TextButton). */
@Composable
fun FilledButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.primary)) {
        Text(text = text)
    }
}

/** An icon button that shows a drawable. */
@Composable
fun IconButton(icon: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
    }
}

/** A checkbox with its text beside it; the whole row toggles it. */
@Composable
fun CheckboxRow(checked: Boolean, text: String, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) {
    androidx.compose.foundation.layout.Row(
        modifier = modifier.clickable { onCheckedChange(!checked) },
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Checkbox(checked = checked, onCheckedChange = onCheckedChange, colors = accentCheckboxColors())
        Text(text = text, color = MaterialTheme.colorScheme.onPrimary)
    }
}
