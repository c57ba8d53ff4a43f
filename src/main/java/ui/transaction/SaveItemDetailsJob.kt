/*
 * Signals a refresh by sending Refresh on the owner's item event channel.
 */
package ui.transaction

internal class SaveItemDetailsJob(private val owner: TransactionViewModel) {
    
    suspend fun run() {
        owner.itemEventChannel.send(TransactionViewModel.Signal.Refresh)
    }
}
