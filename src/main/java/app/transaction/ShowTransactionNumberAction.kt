/*
 * Runs one of two actions chosen by type, casting captured to match. Type 0 raises the flag that
 * shows the transaction number dialog and logs an analytics event; any other type restarts
 * MainNavigationActivity and finishes the current activity.
 */
package app.transaction

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.ui.base.BaseActivity
import com.zoho.activities.MainNavigationActivity

class ShowTransactionNumberAction(
    private val type: Int,
    private val captured: Any,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val showTransactionNumberDialog = captured as MutableState<Boolean>
                showTransactionNumberDialog.value = true
                AppticsHelper.logAnalyticsEvent(
                    event = "change_trn_number_settings",
                    screenName = "transaction_creation"
                )
            }
            else -> {
                val context = captured as Context
                val intent = Intent(
                    context,
                    MainNavigationActivity::class.java
                )
                // NEW_TASK allows starting from any Context, though the finish call below requires
                // captured to be a BaseActivity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                (context as BaseActivity).finish()
            }
        }
    }
}
