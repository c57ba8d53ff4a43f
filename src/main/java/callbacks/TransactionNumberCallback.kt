/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package callbacks

/** Receives the numbering that the invoice-number dialog confirms with OK. */
fun interface TransactionNumberCallback {
    fun onConfirm(autoGenerate: Boolean, prefix: String, nextNumber: String)
}
