/*
 * Callback that, on each invocation, launches a coroutine in the given scope to run
 * InstallUpdateSnackbarEffect with the stored snackbar host state and context; invoke returns
 * without waiting for it.
 */
package app.invoice.create

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackBarLauncher
constructor(
    private val coroutineScope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      InstallUpdateSnackbarEffect(snackBarHostState = snackBarHostState, context = context)
    }
  }
}
