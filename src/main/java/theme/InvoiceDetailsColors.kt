package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Background of the invoice details card. */
val ColorScheme.cardBackground: Color get() = Color(0xFFF7F9FC)

/** Background of the "Mark as paid" button. */
val ColorScheme.markAsPaidBackground: Color get() = Color(0xFFE8F5E9)
