package app.promotion

import androidx.compose.runtime.Composable
import com.zoho.invoicegenerator.R

/**
 * Only title and content are required; the reset action defaults to a no-op.
 */
data class BottomSheetState(
    val title: String,
    val shouldShowReset: Boolean = false,
    val resetText: Int = R.string.clear_label,
    val showBottomSheetHeading: Boolean = true,
    val onResetClick: () -> Unit = {},
    val content: @Composable () -> Unit
)
