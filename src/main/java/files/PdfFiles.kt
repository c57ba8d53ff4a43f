/*
 * Helpers for the saved invoice PDF. A blank number such as "  " also gives "Invoice"; any other
 * number passes through sanitizeFileName.
 */
package files

import app.files.FileCopier
import app.files.sanitizeFileName

/** Copies the file at sourcePath to targetPath; nothing happens while there is no source yet. */
fun copyFile(sourcePath: String?, targetPath: String) {
    if (sourcePath != null) FileCopier.copy(sourcePath, targetPath)
}

/** The PDF's file name: the invoice number, or "Invoice" while it has none. */
fun pdfFileName(invoiceNumber: String?): String =
    if (invoiceNumber.isNullOrBlank()) "Invoice" else sanitizeFileName(invoiceNumber)
