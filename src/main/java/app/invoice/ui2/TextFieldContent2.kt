/*
 * Acts as a decoration box for a text field and receives the inner editable field as a composable.
 * It lays out a row of fixed height with three parts: an optional leading label, a weighted box
 * that stacks summary text beneath the inner field, and optional trailing content. All styling
 * comes from the constructor values, so one instance replays the same layout on every composition.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.zoho.invoicegenerator.R
import app.ui.theme.textSizeResource as textUnitResource

class TextFieldContent2(
    private val modifier: Modifier,
    private val height: Dp,
    private val centered: Boolean,
    private val label: (@Composable () -> Unit)?,
    private val alignment: Alignment,
    private val trailing: (@Composable (RowScope.() -> Unit))?,
    private val placeholder: String?,
    private val showSummary: Boolean,
    private val summary: String,
    private val summaryColor: Color,
    private val fontSize: TextUnit,
    private val textAlign: TextAlign
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The height is fixed by the caller. When centered is true, children are centred
        // vertically; otherwise they align to the top.
        Row(
            modifier = modifier.height(height),
            verticalAlignment = if (centered) Alignment.CenterVertically else Alignment.Top
        ) {
            label?.invoke()
            // A weight of 1f gives the text area all the width left over after the label and the
            // trailing content.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = alignment
            ) {
                // The summary text is only drawn while the field holds no text
                if (placeholder.isNullOrBlank()) {
                    // When showSummary is true, DisplayText draws the summary at the small text
                    // size and half opacity. Otherwise the summary is drawn in the current text
                    // style at 30% opacity, using the given font size and alignment.
                    if (showSummary) {
                        DisplayText(
                            text = summary,
                            color = summaryColor.copy(alpha = 0.5f),
                            fontSize = textUnitResource(R.dimen.small_text_size)
                        )
                    } else {
                        Text(
                            text = summary,
                            style = LocalTextStyle.current.copy(
                                color = summaryColor.copy(alpha = 0.3f),
                                fontSize = fontSize,
                                textAlign = textAlign
                            )
                        )
                    }
                }
                // The field is drawn after the summary inside the same Box, so the editable text
                // sits on top whenever both are shown.
                innerTextField()
            }
            // The trailing content is invoked with the Row as receiver, so it can use RowScope
            // modifiers such as weight.
            trailing?.invoke(this@Row)
        }
    }
}
