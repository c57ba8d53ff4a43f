/*
 * Wraps a screen in AppColorScheme and a full-size Surface in the background colour, then stacks
 * the content, a centred spinner in the secondary colour and the error screen in one Box, drawn in
 * that order.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.theme.AppColorScheme
import app.accounterror.ErrorScreen
import app.error.state.ErrorState

/**
 * The app's theme and surface around a screen, with its request state: a loader over it while
 * showLoader (or isLoading) is set, and an error in the app's error dialogs (a signed-out session
 * leads to sign-in again).
 */
@Composable
fun AppScaffold(
    showLoader: Boolean = false,
    isLoading: Boolean = showLoader,
    showError: Boolean = false,
    errorData: ErrorState? = null,
    navController: NavController? = null,
    title: String? = null,
    onNavigationClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    MaterialTheme(colorScheme = AppColorScheme) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Box(modifier = Modifier.fillMaxSize()) {
                content()
                // isLoading defaults to showLoader, so callers may pass either; an explicit
                // isLoading wins.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.secondary
                    )
                }
                // The error shows only when the flag, its data and a NavController are all
                // present; with any one missing nothing is drawn. onNavigationClick is handed on
                // to ErrorScreen.
                if (showError && errorData != null && navController != null) {
                    ErrorScreen(errorData.errorCode, errorData.message, navController, onNavigationClick)
                }
            }
        }
    }
}
