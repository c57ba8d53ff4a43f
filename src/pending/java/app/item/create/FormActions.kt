package app.item.create

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Factory class containing form action handlers for the item creation form.
 * Manages user interactions like text input, tax toggle and tax more info.
 */
object FormActions {
    /**
     * Forwards text input changes to the given callback.
     *
     * @param onTextChange callback receiving the changed text
     * @return lambda that passes each text change on
     */
    val textChangeHandler = { onTextChange: (String) -> Unit -> { text: String -> onTextChange(text) } }

    /**
     * Handles tax toggle state changes.
     * Updates tax configuration in the ViewModel when user toggles tax.
     *
     * @param viewModel CreateCustomerViewModel instance to update tax state
     * @return Composable lambda that processes tax toggle events
     */
    val taxToggleHandler= @Composable { viewModel:CreateCustomerViewModel -> { isChecked:Boolean -> viewModel.handleEvent(TaxEvent.TaxChanged(isChecked))} }

    /**
     * Navigates to tax settings and pops back to the start destination, saving that back stack's
     * state.
     */
    val taxMoreInfoClick = @Composable { navController: NavHostController -> {
        navController.navigate(NavigationRoute.TaxSettings.name){
            // If the graph has no start route, nothing is popped.
            navController.graph.startDestinationRoute?.let { route ->
                popUpTo(route) { saveState = true }
            }
            // Stops a second copy of tax settings from being stacked on repeated taps.
            launchSingleTop = true
            // Brings back state saved for this route earlier.
            restoreState = true
        }
    }
    }
}
