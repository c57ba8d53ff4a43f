/*
 * Wraps SettingsContent in AppScaffold. The loading flag, error and title are read from the
 * current topBarState each time the lambda runs, so changes to uiStateState recompose the
 * scaffold.
 */
package app.settings2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.transaction.ShowTransactionNumberAction
import app.ui.scaffold.AppScaffold

/**
 * The navigation click does nothing. The action click is built by ShowTransactionNumberAction with
 * the value 1 and the given context.
 */
fun SettingsScaffoldContent(
    navController: NavController,
    uiStateState: State<SettingsUiState>,
    context: Context,
    viewModel: SettingsViewModel,
    showLogoutDialog: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    AppScaffold(
        isLoading = uiStateState.value.topBarState.isLoading,
        showError = uiStateState.value.topBarState.showError,
        errorData = uiStateState.value.topBarState.errorData,
        navController = navController,
        title = uiStateState.value.topBarState.title,
        onNavigationClick = {},
        onActionClick = ShowTransactionNumberAction(1, context),
        content = SettingsContent(paddingValues, viewModel, navController, uiStateState, context, showLogoutDialog)
    )
}
