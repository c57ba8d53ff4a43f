/*
 * A composable function object that shows SnackBarHost for the given SnackbarHostState. It passes
 * through the optional RowScope content, which may be null.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackBarHostContent(
    private val snackBarHostState: SnackbarHostState,
    private val content: (@Composable (RowScope.() -> Unit))?,
    changedBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SnackBarHost(
            snackbarHostState = snackBarHostState,
            content = content
        )
    }
}
