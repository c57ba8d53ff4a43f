/*
 * Runs the invoice save flow for the transaction screen as a long-lived coroutine. It first
 * refreshes the view model's transaction details if needed. It then collects the view model's
 * signal flow, and on each Refresh it hides the keyboard, checks connectivity, logs analytics for
 * changed labels, saves the invoice, records whether the next transaction number should advance,
 * writes a PDF and picks the next screen. With no connection nothing is saved, and only the two
 * error states passed in are set.
 */
package app.transaction

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.navigation.NavController
import app.company.details.TransactionDetailsScreenData
import app.files.createInternalPdfFile
import app.files.fileNameFor
import app.invoice.events.TransactionEvent
import app.navigation.SetupRoutes as Screen
import app.prefs.getGlobalTaxLabel
import app.prefs.getNextTransactionNumber
import app.prefs.getPreferences
import app.prefs.getSubTotalLabel
import app.prefs.getTotalLabel
import app.prefs.getTransactionNumberPrefix
import app.prefs.putValue
import app.prefs.saveInvoiceDetails
import app.settings.ui.AppticsHelper
import app.settings.ui.isNotBlankString
import app.ui.base.BaseActivity
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

suspend fun InvoiceCreationEffect(
    viewModel: TransactionViewModel,
    context: Context,
    activity: BaseActivity?,
    screenData: TransactionDetailsScreenData,
    navController: NavController,
    showNetworkError: MutableState<Boolean>,
    networkErrorMessage: MutableState<String?>
) {
    // Details are rebuilt when none exist yet or when currencySynced is true; otherwise the
    // existing details are kept as they are.
    if (!viewModel.hasTransactionDetails() || viewModel.currencySynced) {
        viewModel.onMainScreenEvent(TransactionEvent.UpdateTransactionDetails(context))
    }
    // collect suspends for as long as the flow stays open, so the calling coroutine stays here and
    // handles every later Refresh signal in turn.
    viewModel.snackbarFlow.collect { refresh ->
        when (refresh) {
            TransactionViewModel.Signal.Refresh -> {
                // With no focused view, a new unattached View supplies the window token; a null
                // activity skips hiding the keyboard altogether.
                activity?.let { baseActivity ->
                    (baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        (baseActivity.currentFocus ?: View(baseActivity)).windowToken, 0
                    )
                }
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                // A null active network counts as disconnected, so the error branch runs.
                val isConnected: Boolean = activeNetwork?.isConnected == true
                if (isConnected) {
                    // An event is logged only when the stored label is not blank and differs from
                    // the screen's label; the screen's value is sent, or an empty string when it
                    // is null. The tax and total label checks below follow the same rule.
                    if (getSubTotalLabel(context).isNotBlankString() && getSubTotalLabel(context) != screenData.subTotalLabel) {
                        AppticsHelper.logAnalyticsEvent(
                            "subtotal_label_changed",
                            "transaction_creation",
                            HashMap<String, String>().apply {
                                put("Changed Label", screenData.subTotalLabel ?: "")
                            })
                    }

                    if (getGlobalTaxLabel(context).isNotBlankString() && getGlobalTaxLabel(context) != screenData.globalTaxLabel) {
                        AppticsHelper.logAnalyticsEvent(
                            "tax_label_changed",
                            "transaction_creation",
                            HashMap<String, String>().apply {
                                put("Changed Label", screenData.globalTaxLabel ?: "")
                            })
                    }

                    if (getTotalLabel(context).isNotBlankString() && getTotalLabel(context) != screenData.totalLabel) {
                        AppticsHelper.logAnalyticsEvent(
                            "total_label_changed",
                            "transaction_creation",
                            HashMap<String, String>().apply {
                                put("Changed Label", screenData.totalLabel ?: "")
                            })
                    }

                    saveInvoiceDetails(context, viewModel.transactionDetails)
                    // True only when the invoice number still equals prefix plus next number: with
                    // prefix "INV-" and next 7, invoice "INV-7" stores true, while a user-edited
                    // "INV-100" stores false.
                    val shouldIncreaseNext =
                        viewModel.transactionDetails.invoiceNumber == getTransactionNumberPrefix(
                            context
                        ) + getNextTransactionNumber(context)
                    context.getPreferences()
                        .edit { putValue("should_increase_next_txn_number", shouldIncreaseNext) }

                    val pdfFilePath: String? = createInternalPdfFile(
                        context,
                        fileNameFor(viewModel.transactionDetails.invoiceNumber)
                    )
                    // Only the literal result "exception" leads to the permission check; any other
                    // path, including null, goes straight home.
                    val shouldSharePdf = pdfFilePath == "exception"
                    if (shouldSharePdf) {
                        val permissionCheck = ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        // On API 29 or lower without write-storage permission, the permission
                        // screen opens unless a save is in progress, in which case no navigation
                        // happens; newer versions or a granted permission go home.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (!viewModel.isSaving()) navController.navigate(Screen.StoragePermission.route)
                        } else {
                            viewModel.navigateHome(navController)
                        }
                    } else {
                        viewModel.navigateHome(navController)
                    }
                } else {
                    networkErrorMessage.value =
                        context.getString(R.string.common_network_problem)
                    showNetworkError.value = true
                }
            }
        }
    }
}
