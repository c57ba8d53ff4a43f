/*
 * Composes the invoice preview area from a rendered bitmap, a path string and a loading flag.
 * Nothing is drawn when all three are absent. Otherwise a full-size box shows a spinner or the
 * path text when there is no bitmap. When a bitmap exists, it shows the bitmap with a
 * bottom-centred preview button, wired to a click action built from the context, launcher and file
 * uri.
 */
package app.invoice.details2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.settings.ui.AppticsHelper
import app.settings.ui.isNotBlankString
import app.ui.anim.LineSpacedText
import app.ui.anim.TextButton
import app.ui.anim.VerticalSpacer
import app.ui.res.dimenResource
import com.zoho.invoicegenerator.R

/**
 * The launcher and fileUri are used only by the preview button, so they matter only when bitmap is
 * non-null.
 */
@Composable
fun InvoicePreviewContent(
    bitmap: Bitmap?,
    path: String?,
    isLoading: Boolean,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    fileUri: String
) {
    // Early exit example: with bitmap null, path blank and isLoading false, nothing is drawn; any
    // one of the three present lets composition continue.
    if (!(bitmap != null || path.isNotBlankString() || isLoading)) {
        return
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Past the guard, a null bitmap always lands here, so the else-if below catches every
        // remaining case. A bitmap wins even while isLoading is true, so the image is shown rather
        // than the spinner.
        if (bitmap == null && (path.isNotBlankString() || isLoading)) {
            if (isLoading) {
                Column(
                    modifier = Modifier
                        .padding(vertical = dimenResource(R.dimen.padding_20dp))
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
                    VerticalSpacer()
                    LineSpacedText(
                        text = stringResource(R.string.invoice_preview_loading_text)
                    )
                }
            } else {
                // Without a bitmap and while not loading, the path string itself is the message
                // shown, centred.
                LineSpacedText(
                    text = path ?: "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(dimenResource(R.dimen.common_layout_padding)),
                    textAlign = TextAlign.Center
                )
            }
            // Logged each time this no-bitmap branch composes, for both the spinner and the
            // path-text cases.
            AppticsHelper.logAnalyticsEvent("image_process_error", "pdf_and_image_processing", null)
        } else if (bitmap != null) {
            Image(
                painter = BitmapPainter(bitmap.asImageBitmap()),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )
            val text = stringResource(R.string.preview)
            // The click handler is built on each composition from the current context, launcher
            // and fileUri.
            val click = OpenPdfAction(context, launcher, fileUri)
            TextButton(
                text = text,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimenResource(R.dimen.common_layout_padding)),
                icon = R.drawable.ic_preview_icon,
                contentColor = MaterialTheme.colorScheme.onBackground,
                containerColor = MaterialTheme.colorScheme.secondary,
                elevation = ButtonDefaults.buttonElevation(),
                contentPadding = PaddingValues(
                    start = dimenResource(R.dimen.common_layout_inner_padding),
                    end = dimenResource(R.dimen.common_layout_inner_padding)
                ),
                onClick = click
            )
        }
    }
}
