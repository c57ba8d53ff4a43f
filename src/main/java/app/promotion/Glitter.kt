package app.promotion

import androidx.compose.runtime.Composable
import app.invoice.ui2.showImage
import com.zoho.invoicegenerator.R

/**
 * The "new" glitter mark of a feature the user has not opened yet.
 */
@Composable
fun Glitter() = showImage(image = R.drawable.ic_new_glitters)
