package app.invoice.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zoho.invoicegenerator.R
import androidx.compose.ui.res.dimensionResource as dimen
import app.invoice.ui2.ShowDatePickerAction as DateFieldClickAction
import app.settings.ui.DateUtils
import app.settings.ui.isNotBlankString
import kotlin.jvm.internal.Ref

/**
 * Displays a clickable date field with an optional error text below it.
 * @param date The selected date; when null an initial date is picked and passed to [onDateSet].
 * @param dateFormat The desired date format.
 * @param onDateSet Callback to update the date.
 * @param errorText Optional text shown below the field.
 * @param showDueDate Whether the field holds a due date.
 * @param dueDate Due date used as the initial date if present.
 */
@Composable
fun DueDateField(
    modifier: Modifier = Modifier,
    date: String?,
    dateFormat: String,
    onDateSet: (String) -> Unit,
    errorText: String? = null,
    isCompactView: Boolean = true,
    showDueDate: Boolean = false,
    dueDate: String? = null,
    showClearButton: Boolean = false
) {
    val context = LocalContext.current
    // Shared with the click action, which may replace the selected date
    val selectedDate = Ref.ObjectRef<String?>()
    // Starts from the caller's date and is replaced below when that date is null.
    selectedDate.element = date

    // While the caller passes null, every composition picks an initial date and reports it through
    // onDateSet.
    if (date == null) {
        // A non-blank due date is used only when showDueDate is set. Otherwise the current date is
        // formatted with dateFormat.
        val initialDate = if (showDueDate && dueDate.isNotBlankString()) dueDate!! else DateUtils.formatCurrentDate(dateFormat)
        selectedDate.element = initialDate
        onDateSet.invoke(initialDate)
    }

    Column {
        // Date field
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .clickable(
                    onClick = DateFieldClickAction(
                        context,
                        selectedDate,
                        dateFormat,
                        showClearButton,
                        showDueDate,
                        dueDate,
                        onDateSet
                    )
                )
                .border(
                    dimen(R.dimen.common_border_width),
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.shapes.medium
                )
                .defaultMinSize(minHeight = dimen(R.dimen.edittext_height_45dp)),
            contentAlignment = Alignment.CenterStart
        ) {
            // The hint for an empty date depends on whether this field holds a due date.
            val defaultHint = if (showDueDate) R.string.no_due_date else R.string.select_date

            // Display text and color
            val displayText = if (selectedDate.element.isNotBlankString()) selectedDate.element!! else
                stringResource(defaultHint)

            // An empty date uses onPrimary at 30% alpha, so the hint reads as a placeholder rather
            // than a value.
            val textColor =
                if (selectedDate.element.isNotBlankString()) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.30f)

            LineSpacedText(
                displayText,
                Modifier.fillMaxWidth().padding(PaddingValues(dimen(R.dimen.common_layout_inner_padding))),
                color = textColor
            )
        }

        // A null errorText shows nothing. An empty string still adds an empty padded Text row.
        if (errorText != null) {
            Text(
                errorText,
                modifier = Modifier.padding(start = dimen(R.dimen.padding_5dp)),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
