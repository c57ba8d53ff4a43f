/*
 * Shows a centred spinner in the theme's secondary colour with the given text beneath it. It takes
 * no modifier, so the caller's container decides where it sits.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.LineSpacedText
import com.zoho.invoicegenerator.R

/** A spinner over [text], while a long step (such as setting up the organisation) runs. */
@Composable
fun LoadingView(text: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
        LineSpacedText(text = text, modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_15dp)))
    }
}
