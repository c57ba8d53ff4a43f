/*
 * Saves transaction numbering settings. run hands a block to the view model's sendApiRequest, and
 * that block builds a JSON body from the details and sends it through the invoice repository.
 */
package app.invoice.create

import app.result.Result
import app.invoice.TransactionNumberDetails
import org.json.JSONObject

internal class UpdateTransactionNumberCoroutine(
  private val viewModel: InvoiceCreationViewModel,
  private val transactionNumber: TransactionNumberDetails
) {
  fun run() {
    viewModel.sendApiRequest(5, true) {
      SaveTransactionNumberCoroutine(viewModel, transactionNumber).run()
    }
  }

  internal class SaveTransactionNumberCoroutine(
    private val viewModel: InvoiceCreationViewModel,
    private val transactionNumber: TransactionNumberDetails
  ) {
    suspend fun run(): Result<*> {
      val repo = viewModel.invoiceRepo
      val data = JSONObject().apply {
        put("auto_generate", transactionNumber.autoGenerate)
        put("prefix_string", transactionNumber.prefix)
        put("next_number", transactionNumber.nextNumber)
      }
      // The repository receives the JSON as text holding the auto-generate flag, prefix and next
      // number, and its result is returned unchanged to the caller.
      val decide = data.toString()
      return repo.updateTransactionNumberSettings(decide)
    }
  }
}
