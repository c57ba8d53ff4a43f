package app.ui.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.accounterror.ErrorScreen
import app.error.state.ErrorState

/**
 * A screen's content with its request state: a spinner over it while loading, and an error in the
 * app's error dialogs (a signed-out session leads to sign-in again).
 */
@Composable
fun AppScaffold(
    isLoading: Boolean,
    showError: Boolean,
    errorData: ErrorState?,
    navController: NavController,
    title: String?,
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        if (showError && errorData != null) {
            ErrorScreen(errorData.errorCode, errorData.message, navController, onNavigationClick)
        }
    }
}
