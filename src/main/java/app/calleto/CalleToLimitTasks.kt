/*
 * Three TimerTasks that each put one address-section length error into the view model's state when
 * they fire, on the timer's thread. Each one sets showFieldError to a new mutable state holding
 * true, so the form asks for focus. It sets its field's message only when reloadResumeAttempt is
 * true; otherwise it writes null for that field, which clears any earlier message.
 */
package app.calleto

import androidx.compose.runtime.mutableStateOf
import com.zoho.invoicegenerator.R
import java.util.TimerTask
import kotlinx.coroutines.flow.update

/**
 * The length errors of the address section, set once the section has opened: the message only on
 * an attempt the user started, the focus request always.
 */
class AddressLimitErrorTask(
    private val viewModel: CalleToViewModel,
    private val reloadResumeAttempt: Boolean,
) : TimerTask() {
    override fun run() {
        viewModel.stateFlow.update {
            // update retries the copy if another writer got in first, and the other field errors
            // carry over unchanged.
            it.copy(fieldError = it.fieldError.copy(addressError = if (reloadResumeAttempt) R.string.invoicelite_android_address_limit_exceed_error else null, showFieldError = mutableStateOf(true)))
        }
    }
}

class CityLimitErrorTask(
    private val viewModel: CalleToViewModel,
    private val reloadResumeAttempt: Boolean,
) : TimerTask() {
    override fun run() {
        viewModel.stateFlow.update {
            it.copy(fieldError = it.fieldError.copy(cityError = if (reloadResumeAttempt) R.string.invoicelite_android_city_limit_exceed_error else null, showFieldError = mutableStateOf(true)))
        }
    }
}

class ZipLimitErrorTask(
    private val viewModel: CalleToViewModel,
    private val reloadResumeAttempt: Boolean,
) : TimerTask() {
    override fun run() {
        viewModel.stateFlow.update {
            it.copy(fieldError = it.fieldError.copy(zipError = if (reloadResumeAttempt) R.string.invoicelite_android_zip_limit_exceed_error else null, showFieldError = mutableStateOf(true)))
        }
    }
}
