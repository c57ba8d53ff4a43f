/*
 * Signals a refresh by sending Refresh on the owner's transaction event channel.
 */
package ui.transaction

internal class SaveTransactionDetailsJob(private val owner: TransactionViewModel) {
    
    suspend fun run() {
        owner.transactionEventChannel.send(TransactionViewModel.Signal.Refresh)
    }
}
