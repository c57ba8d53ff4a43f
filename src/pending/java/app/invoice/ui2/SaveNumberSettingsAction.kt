package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel
import app.invoice.ui2.prefs.isAutoGenerativeTransactionNumber
import app.invoice.ui2.prefs.nextTransactionNumber
import app.invoice.ui2.prefs.preferences
import app.prefs.putValue
import app.prefs.setNextTransactionNumber
import app.invoice.ui2.prefs.transactionNumberPrefix
import app.settings.ui.AnalyticsHelper
import app.settings.ui.isValidEntry

class SaveNumberSettingsAction(
    val mContext: Context,
    val openDialog: MutableState<Boolean>,
    val nextNumber: MutableState<String>,
    val isAutoGenerateSelected: MutableState<Boolean>,
    val prefix: MutableState<String>,
    val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        // An entry that fails isValidEntry(false) after trimming falls back to the stored next
        // number. A valid entry is kept trimmed, e.g. " 0042 " becomes "0042".
        nextNumber.value = if (nextNumber.value.trim().isValidEntry(false)) nextNumber.value.trim() else mContext.nextTransactionNumber
        val newNumber =
            if (isAutoGenerateSelected.value) {
                // The event is logged only when the number or prefix differs from the stored one,
                // e.g. "0042" against a stored "0041".
                if (mContext.nextTransactionNumber != nextNumber.value || mContext.transactionNumberPrefix != prefix.value) {
                    AnalyticsHelper.logAnalyticsEvent(
                        "trn_number_updated",
                        "transaction_creation",
                        hashMapOf<String, String>().also {
                            it.put("Prefix", prefix.value)
                            it.put("Next number", nextNumber.value)
                        }
                    )
                }
                mContext.setNextTransactionNumber(nextNumber.value, prefix.value)
                // The new number is prefix plus next number, e.g. "INV-" + "0042" gives
                // "INV-0042". When auto-generate is off it is the empty string.
                prefix.value + nextNumber.value
            } else
                ""

        // This runs before the flag is written below, so it compares the new selection with the
        // old stored value.
        if (mContext.isAutoGenerativeTransactionNumber == isAutoGenerateSelected.value)
            AnalyticsHelper.logAnalyticsEvent(
                "trn_number_settings_changed",
                "transaction_creation",
                null
            )

        val editor = mContext.preferences.edit()
        editor.putValue("is_auto_generative_transaction_number", isAutoGenerateSelected.value)
        editor.apply()
        // The view model is updated only after the preference edit is applied. The dialog closes
        // last.
        sharedViewModel.onCompanyEvent(TransactionEvent.TransactionNumberUpdated(newNumber))
        sharedViewModel.itemDetails.transactionNumber = newNumber
        sharedViewModel.clientDetails.isSaved.value = isAutoGenerateSelected.value
        openDialog.value = false
    }
}
