/*
 * Timer task that puts a zip-limit error into CalleToViewModel's state flow, or removes it. It
 * re-reads and copies the current state until b returns true for the value it read.
 */
package app.calleto;

import androidx.compose.runtime.e4_2;

import com.zoho.invoicegenerator.R;

import java.util.TimerTask;

public final class ZipLimitTask extends TimerTask {
    /**
     * When true, the zip error position receives the zip_limit_exceed_error string id; when false,
     * null is passed there instead.
     */
    public final boolean $limitExceeded;
    public final CalleToViewModel viewModel;

    public ZipLimitTask(CalleToViewModel calleToViewModel, boolean limitExceeded) {
        this.viewModel = calleToViewModel;
        this.$limitExceeded = limitExceeded;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        ci.b1_2 stateFlow = this.viewModel.stateFlow;
        // Retry until the new state is swapped in without a concurrent change.
        while (true) {
            Object value = stateFlow.getValue();
            CalleToUiState uiState = (CalleToUiState) value;
            FieldErrorState fieldError = uiState.fieldError;
            // Only the field-error argument carries a new value. The e4_2.f(TRUE) argument is
            // passed whether or not the limit was exceeded.
            if (stateFlow.b(value, CalleToUiState.copy(uiState, null, null, 0, false, null, null, null, null, null, FieldErrorState.copy(fieldError, null, null, null, null, null, null, null, null, null, this.$limitExceeded ? Integer.valueOf(R.string.invoicelite_android_zip_limit_exceed_error) : null, e4_2.f(Boolean.TRUE), 511), 4095))) {
                return;
            }
        }
    }
}
