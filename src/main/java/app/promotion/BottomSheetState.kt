/*
 * Immutable description of a bottom sheet: its title, shadow, reset label and header options, a
 * clear callback and the composable body it shows.
 */
package app.promotion

import androidx.compose.runtime.Composable
import com.zoho.invoicegenerator.R

data class BottomSheetState(
    val title: String,
    val showShadow: Boolean = false,
    val resetLabel: Int = R.string.clear_label,
    val showHeader: Boolean = true,
    val onClearContent: () -> Unit = {},
    val content: @Composable () -> Unit
)
