package app.invoice

import java.io.Serializable

/**
 * Value type of InvoiceEditPageDetails.taxMap (tax amounts keyed by rate); nothing fills it yet.
 */
class TaxDetailsObj : Serializable
