package app.settings.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.invoice.support.OrientationLock.findActivity as getActivity

fun Context.hideKeyboard() {
    val activity = getActivity(this)
    if (activity != null) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a fresh View stands in, so the call never needs a focused view.
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    val focusActivity = getActivity(this)
    if (focusActivity != null) {
        val view = focusActivity.currentFocus
        view?.clearFocus()
    }
}
