/*
 * A plain mutable holder with no checks; either field may be set without the other.
 */
package app.invoice

import android.net.Uri

/**
 * Where a downloaded invoice PDF was saved: its content uri and its file path, both unset until the
 * file is written.
 */
class InvoicePDFDetails {
    var uri: Uri? = null
    var path: String? = null
}
