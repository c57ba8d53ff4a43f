package app.invoice.ui2

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import app.promotion.BottomSheetByRoute
import app.ui.base.BaseActivity
import java.util.TimerTask

object KeyboardHider {

    /**
     * Shows the bottom sheet only when no view holds focus. If a view is focused, it hides the
     * keyboard, clears focus, and turns the sheet on about 100 ms later.
     */
    @Composable
    fun clearFocusAndHideKeyboard(
        title: String,
        icon: Int? = null,
        owner: ViewModelStoreOwner,
        startDestination: androidx.navigation.NavController? = null,
        content: () -> Unit
    ) {
        // Get the current context
        val context = LocalContext.current

        // Obtain the activity from the context
        val activity = context.findBaseActivity()

        // Get the currently focused view, if any
        val focusedView = activity?.currentFocus

        // Use a mutable state to keep track of whether we need to show the bottom sheet
        val showBottomSheet = remember { mutableStateOf(focusedView == null) }

        // If there is a focused view
        if (focusedView != null) {
            // Hide the keyboard from the focused window
            activity?.let {
                // Falls back to a new View's window token when nothing is focused at this moment.
                // Flags 0 adds no extra hide conditions.
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (it.currentFocus ?: View(it)).windowToken,
                    0
                )
            }
            focusedView.clearFocus()
            val timer = java.util.Timer()
            val task = FocusTimerTask(showBottomSheet)
            // Fires once after 100 ms and sets the remembered flag, so the sheet appears on a
            // later recomposition.
            timer.schedule(task, 100)
        }

        // If the bottom sheet should be shown, display it
        if (showBottomSheet.value) {
            BottomSheetByRoute(owner,title,icon,startDestination,content)
        }
    }

    /** The guest graph's sheets: the sheet of [uiContext], with the activity's view models. */
    @Composable
    fun HideKeyboardContainer(
        uiContext: String,
        itemPosition: Int? = null,
        activity: ViewModelStoreOwner,
        navController: androidx.navigation.NavController? = null,
        navEvent: () -> Unit
    ) = clearFocusAndHideKeyboard(uiContext, itemPosition, activity, navController, navEvent)

    /** The signed-in graph's sheets: the sheet of [tag]; [invoicePaymentListener] closes it. */
    @Composable
    fun clearFocusAndHideKeyboard(
        tag: String,
        viewModelStoreOwner: ViewModelStoreOwner,
        navController: androidx.navigation.NavController? = null,
        invoicePaymentListener: () -> Unit
    ) = clearFocusAndHideKeyboard(tag, null, viewModelStoreOwner, navController, invoicePaymentListener)

    // Helper function to find the base activity from a context
    private fun Context.findBaseActivity(): BaseActivity? {
        // LocalContext can be a ContextWrapper around the activity, so this unwraps baseContext
        // until a BaseActivity is found. It returns null when the chain ends at a non-wrapper.
        var currentContext = this
        while (currentContext !is BaseActivity) {
            if (currentContext is ContextWrapper) {
                currentContext = currentContext.baseContext
            } else {
                return null
            }
        }
        return currentContext as BaseActivity
    }

    /**
     * Only ever sets the flag to true; nothing here resets it.
     */
    class FocusTimerTask(private val state: MutableState<Boolean>) : TimerTask() {
        override fun run() {
            state.value = true
        }
    }
}
