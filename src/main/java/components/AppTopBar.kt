/*
 * A single full-width row with 4dp vertical padding and its items centred vertically: the back
 * icon button comes first, then the title.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.invoicegenerator.R

/** A screen's title row with a back button that runs onBackClick. */
@Composable
fun AppTopBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick) {
            // The "Back" content description is what accessibility services read for this
            // icon-only button.
            Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = "Back")
        }
        // A long title is cut off with an ellipsis instead of wrapping, so the bar stays one line
        // high. onPrimary is the theme's text colour for primary backgrounds.
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
