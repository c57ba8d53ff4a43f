package app.invoice.create

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.invoice.ui2.BorderedSurface

/**
 * The form's bordered, clickable box (ui2's full-width `BorderedSurface`); the typed content picks
 * that overload among the three of that name.
 */
@Composable
fun InvoiceBorderedSurface(onClick: () -> Unit, color: Color, border: BorderStroke, content: @Composable () -> Unit) =
    BorderedSurface(onClick = onClick, color = color, border = border, content = content)
