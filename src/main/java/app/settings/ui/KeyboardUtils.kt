package app.settings.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Missing from the first commit: hides the soft keyboard of the activity behind a context.
 */
object KeyboardUtils {
    fun hideKeyboard(context: Context) {
        var current = context
        while (current !is Activity && current is ContextWrapper) current = current.baseContext
        val activity = current as? Activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}

/** Hides the soft keyboard of the activity behind this context. */
fun Context.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
