package app.invoice.create

/**
 * Suspends the caller while b() runs on the given state holder.
 */
suspend fun InvoiceScreenEffect(
    stateHolder: m0.j1_2
) {
    stateHolder.b()
}
