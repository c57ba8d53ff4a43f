/*
 * Applies the transaction number settings held in shared Compose state when it is invoked as a
 * no-argument callback. It normalises the entered next number and, if auto-generation is selected,
 * stores the next number and prefix. It logs analytics events, saves the auto-generate flag in
 * preferences and passes the resulting number to the shared view model. It then closes the dialog
 * through openDialog.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.invoice.events.TransactionEvent
import ui.transaction.TransactionViewModel
import app.prefs.isAutoGenerateTransactionNumber
import app.prefs.getNextTransactionNumber
import app.prefs.getPreferences
import app.prefs.putValue
import app.prefs.setNextTransactionNumber
import app.prefs.getTransactionNumberPrefix
import app.settings.ui.AppticsHelper as AnalyticsHelper
import app.settings.ui.NumberFormatUtil

class SaveNumberSettingsAction(
    val mContext: Context,
    val openDialog: MutableState<Boolean>,
    val nextNumber: MutableState<String>,
    val isAutoGenerateSelected: MutableState<Boolean>,
    val prefix: MutableState<String>,
    val sharedViewModel: TransactionViewModel
) : () -> Unit {
    override fun invoke() {
        // An entry that is not a number after trimming falls back to the stored next
        // number. A valid entry is kept trimmed, e.g. " 0042 " becomes "0042".
        nextNumber.value = if (NumberFormatUtil.isNonZeroNumber(nextNumber.value.trim(), false)) nextNumber.value.trim() else getNextTransactionNumber(mContext)
        // newNumber is the prefix followed by the next number. For example, prefix "INV-" and next
        // number "0042" give "INV-0042". It is an empty string when auto-generation is not
        // selected.
        val newNumber =
            if (isAutoGenerateSelected.value) {
                // This check runs before setNextTransactionNumber, so the event is logged only
                // when the entered prefix or number differs from what the getters return at that
                // moment.
                if (getNextTransactionNumber(mContext) != nextNumber.value || getTransactionNumberPrefix(mContext) != prefix.value) {
                    AnalyticsHelper.logAnalyticsEvent(
                        "trn_number_updated",
                        "transaction_creation",
                        hashMapOf<String, String>().also {
                            it.put("Prefix", prefix.value)
                            it.put("Next number", nextNumber.value)
                        }
                    )
                }
                setNextTransactionNumber(mContext, nextNumber.value, prefix.value)
                prefix.value + nextNumber.value
            } else
                ""

        if (isAutoGenerateTransactionNumber(mContext) == isAutoGenerateSelected.value)
            AnalyticsHelper.logAnalyticsEvent(
                "trn_number_settings_changed",
                "transaction_creation",
                null
            )

        val editor = mContext.getPreferences().edit()
        editor.putValue("is_auto_generative_transaction_number", isAutoGenerateSelected.value)
        editor.apply()
        // The view model receives the empty string when auto-generation is off, and the flag is
        // copied into mainScreenData on the next line.
        sharedViewModel.onMainScreenEvent(TransactionEvent.TransactionNumberUpdated(newNumber))
        sharedViewModel.mainScreenData.isAutoGenerativeNumber.value = isAutoGenerateSelected.value
        // The dialog closes only after the state, preferences and view model have been updated.
        openDialog.value = false
    }
}
