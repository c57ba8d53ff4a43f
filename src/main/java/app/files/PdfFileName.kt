package app.files

import app.settings.ui.isNotBlankString

/**
 * The generated PDF's file name: the invoice number, or "Invoice" while the number is blank.
 */
fun fileNameFor(invoiceNumber: String?): String = if (invoiceNumber.isNotBlankString()) invoiceNumber!! else "Invoice"
