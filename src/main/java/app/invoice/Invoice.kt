package app.invoice

/**
 * The invoice being created or edited, as the invoice-creation view model names its edit page.
 */
typealias Invoice = InvoiceEditPageDetails
