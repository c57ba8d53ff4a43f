/*
 * Adapts the preview screen's calls to the shared components, action classes, and preference and
 * file helpers. Most functions build one action object and invoke it at once, or forward to a
 * helper with renamed or reordered arguments. PDF file naming falls back to a fixed name when the
 * invoice number is rejected. Both permission outcomes lead to the preview route of the
 * SetupRoutes alias.
 */
package app.invoice.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.SetupRoutes as Screen
import app.files.FileCopier
import app.files.FileUploader
import app.invoice.ui2.LinkText
import app.model2.InvoiceSummary
import app.settings.ui.NumberFormatUtil
import java.io.File
import app.invoice.ui2.showClickableImageGrid
import app.settings.ui.FeedbackHelper.sendFeedbackEmail
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

/*
 * The pieces InvoicePreviewScreen calls by name, joined to the actions and components that do
 * their work.
 */

@Composable
internal fun AppIconButton(icon: Int, onClick: () -> Unit) =
    showClickableImageGrid(image = icon, onImageClick = onClick)

/** The shared TextButton under the names the preview gives its arguments. */
@Composable
internal fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(dimensionResource(R.dimen.button_inner_padding)),
    textColor: Color = MaterialTheme.colorScheme.primary,
    backColor: Color = MaterialTheme.colorScheme.secondary,
    shape: Shape = MaterialTheme.shapes.large,
    icon: Int? = null,
    elevation: ButtonElevation? = null,
    onClick: () -> Unit
) = app.invoice.ui2.TextButton(
    text, modifier, icon, backColor, textColor,
    buttonElevation = elevation, contentPadding = padding, buttonShape = shape, onClick = onClick
)

/** A blank invoice number still names the file. */
internal fun defaultPdfFileName(invoiceNumber: String?): String = "Invoice"

/**
 * A fresh NewTransactionAction is built and run on each call, so no action object is kept between
 * clicks. The caller's pdfImage state and view model are handed over as they are.
 */
internal fun startNewTransaction(
    context: Context,
    pdfImage: MutableState<Bitmap?>,
    lifecycleOwner: LifecycleOwner,
    navController: NavHostController,
    sharedViewModel: TransactionViewModel
) = NewTransactionAction(context, pdfImage, lifecycleOwner, navController, sharedViewModel).invoke()

/** The share sheet's return counts a use and may prompt for a rating or the promotion page. */
internal fun onShareResult(result: ActivityResult, context: Context, navigateAfterShare: MutableState<Boolean>) =
    RatingPromptResultHandler(context, navigateAfterShare).invoke(result)

/** PdfDownloadOrShareAction takes true to download and open, false to share. */
internal fun downloadOrSharePdf(
    isShare: Boolean,
    sharedViewModel: TransactionViewModel,
    context: Context,
    showFileErrorDialog: MutableState<Boolean>,
    showPermissionRequest: MutableState<Boolean>,
    isPermissionGranted: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) = PdfDownloadOrShareAction(
    sharedViewModel, context, showFileErrorDialog, showPermissionRequest, isPermissionGranted, launcher
).invoke(!isShare)

/**
 * OpenPdfAction2 is likewise created per call and run at once. Any activity result it starts comes
 * back through the caller's launcher.
 */
internal fun openPdf(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    sharedViewModel: TransactionViewModel
) = OpenPdfAction2(context, launcher, sharedViewModel).invoke()

/** A mail to support, when the PDF file could not be written. */
internal fun contactSupport(context: Context) =
    context.sendFeedbackEmail(context.getString(R.string.attachment_create_file_error, context.getString(R.string.support_email_address)))

/** The denied-permission snackbar, whose action opens this app's settings page. */
@Composable
internal fun StoragePermissionSnackbarContent(
    snackbarData: SnackbarData,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The action slot draws a link only when the snackbar was shown with an action label. Its
    // click is an OpenAppSettingsAction bound to the given launcher.
    Snackbar(
        action = {
            snackbarData.visuals.actionLabel?.let { LinkText(text = it, onClick = OpenAppSettingsAction(context, launcher)) }
        }
    ) {
        Text(snackbarData.visuals.message)
    }
}

/**
 * These forward to app.prefs with the context moved to the first argument. setUsageCount passes a
 * null value straight through.
 */
internal fun Context.getUsageCount(): Int = app.prefs.getUsageCount(this)
internal fun Context.setUsageCount(value: Int?) = app.prefs.setUsageCount(this, value)
internal fun Context.getAdditionalCount(): Int = app.prefs.getAdditionalCount(this)

/**
 * These rename the view model's own deleteItems and increaseTransactionNumber, with the arguments
 * unchanged.
 */
internal fun TransactionViewModel.removeItems(deleteAll: Boolean) = deleteItems(deleteAll)
internal fun TransactionViewModel.incrementTxnNumber(context: Context) = increaseTransactionNumber(context)

/**
 * The NumberFormatUtil receiver only gives the call its name. The conversion itself is the String
 * extension toUpperCaseLocale.
 */
internal fun NumberFormatUtil.toUpperCaseLocale(text: String): String? = text.toUpperCaseLocale()

/** Set once the downloaded PDF has been copied to the public downloads folder. */
@JvmField
var isPdfSharing = false

/** The PDF's file name is the invoice number, as the PDF request names it. */
internal val InvoiceSummary.mBearerToken: String? get() = invoiceNumber
/**
 * For example, "INV-7" names the file "INV-7". When isNotBlankString rejects the number, the name
 * is defaultPdfFileName's fixed "Invoice".
 */
internal fun FileUploader.getFileName(invoiceNumber: String?): String =
    if (NumberFormatUtil.isNotBlankString(invoiceNumber)) invoiceNumber!! else defaultPdfFileName(invoiceNumber)

/**
 * The !! makes a null sourcePath throw before FileCopier.copy runs, so callers must supply a
 * source path.
 */
internal fun copyImageFileTolastPresetPdfPath(sourcePath: String?, targetPath: String) = FileCopier.copy(sourcePath!!, targetPath)
/**
 * The path and URI lookups forward to app.files, with the receiver moved to an argument.
 */
internal fun Context.getPdfPath(fileName: String): String = app.files.getPdfPath(this, fileName)
internal fun File.getFileUri(context: Context) = app.files.getFileUri(this, context)

/**
 * The storage permission was asked for when the PDF could not be kept in the app's own folder: once
 * granted, the invoice goes on to its preview.
 */
internal fun TransactionViewModel.onPermissionGranted(navController: NavController) =
    navController.navigate(Screen.Preview.route)
/**
 * Navigating up follows the same route. Screen in this file is the SetupRoutes alias, not
 * app.navigation.Screen.
 */
internal fun TransactionViewModel.onNavigatedUp(navController: NavController) = onPermissionGranted(navController)
