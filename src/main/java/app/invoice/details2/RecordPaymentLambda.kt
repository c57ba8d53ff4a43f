/*
 * Builds the JSON body for a cash payment of the invoice's whole balance, dated today as
 * yyyy-MM-dd, and sends it through the repository under the view model's saved-state invoice id.
 */
package app.invoice.details2

import app.settings.ui.DateUtils
import org.json.JSONArray
import org.json.JSONObject

internal class RecordPaymentLambda(
    private val viewModel: InvoiceDetailsViewModel,
) {
    suspend fun invoke(): Any {
        val jSONObject = JSONObject()
        jSONObject.put("customer_id", this.viewModel.uiState.value.invoiceDetails?.customerId)
        val jSONArray = JSONArray()
        val jSONObject2 = JSONObject()
        jSONObject2.put("invoice_id", this.viewModel.uiState.value.invoiceDetails?.invoiceId)
        // The balance fills both amount_applied and amount, so a balance of 250.00 is applied in
        // full; org.json drops any key whose value is null.
        jSONObject2.put("amount_applied", this.viewModel.uiState.value.invoiceDetails?.balance)
        jSONArray.put(jSONObject2)
        jSONObject.put("invoices", jSONArray)
        jSONObject.put("payment_mode", "Cash")
        jSONObject.put("date", DateUtils.formatCurrentDate("yyyy-MM-dd"))
        jSONObject.put("amount", this.viewModel.uiState.value.invoiceDetails?.balance)
        return this.viewModel.invoiceDetailsRepo.recordPayment(
            jSONObject.toString(),
            this.viewModel.invoiceId
        )
    }
}
