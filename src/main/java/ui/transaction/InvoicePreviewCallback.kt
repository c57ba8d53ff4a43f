package ui.transaction

import android.content.Context

/**
 * Where the PDF request reports back: the guest flow's view model, which holds the PDF's uri and
 * path or the error message, and the preview screen's context.
 */
class InvoicePreviewCallback(val viewModel: TransactionViewModel, val context: Context)
