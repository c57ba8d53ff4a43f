/*
 * Wraps SettingsScreen, with the given state and navController, as a parameterless composable
 * lambda.
 */
package app.settings2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

fun SettingsStateContent(
    uiState: SettingsUiState,
    navController: NavController
): @Composable () -> Unit = {
    SettingsScreen(uiState, navController)
}
