/*
 * Connects list search and the module lists' add buttons to shared handlers and to
 * navigateToModule. Text changes go through SearchTextChangedHandler and the keyboard's search
 * action through SearchNavigationAction. Create buttons open a module's create screen, with or
 * without the typed text. FormActions writes the id a form returns into the current back-stack
 * entry's saved state, and GridItem draws the pull-to-refresh indicator for every module except
 * the autocomplete ones. Each call builds its handler afresh, so only searchText carries state
 * between calls.
 */
package app.invoice.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.navigation.Screen
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.flow.MutableStateFlow

/** Stores the typed text; the search reruns when the text is blank or isVoiceSearch forces it. */
fun searchRequestHandling(
    text: String,
    searchText: MutableStateFlow<String>,
    isVoiceSearch: Boolean,
    onSearch: () -> Any,
) = SearchTextChangedHandler(searchText, isVoiceSearch) { onSearch() }.invoke(text)

/** The keyboard's search action: logs the module's list search and hides the keyboard. */
fun handleSearchScreenNavigation(module: String, keyboardController: SoftwareKeyboardController?) =
    SearchNavigationAction({}, module, keyboardController).invoke()

/** The add button of a module other than invoices: its create screen, with the search text. */
fun defaultModuleSearchNavigation(navController: NavController, searchText: String, module: String) =
    navigateToModule(navController, module, searchText = searchText)

/** Opens the module's create screen with the query as its search text. */
fun NavController.navigateToSearch(module: String, query: String) =
    defaultModuleSearchNavigation(this, query, module)

/** The empty list's create button: the module's create screen. */
internal class ForwardingNavigation(
    private val navController: NavController,
    private val module: String
) : () -> Unit {
    // navigateToModule gets no searchText here, so its own default applies. The object can be
    // passed wherever a () -> Unit click handler is expected.
    override fun invoke() = navigateToModule(navController, module)
}

/**
 * The entity id that a form hands back to the screen it was opened from ("entity_id" of the
 * current entry's saved state); null clears an id left by an earlier form.
 */
class FormActions(private val navController: NavController) {
    /**
     * The id is written to whichever entry is current when this runs. With an empty back stack the
     * safe calls make the write a no-op.
     */
    fun addFormEntryId(id: String?) {
        navController.currentBackStackEntry?.savedStateHandle?.set("entity_id", id)
    }
}

/** The create screens that navigateToModule opens, by the names it uses. */
object SearchRoutes {
    /**
     * Each nested object reads its Screen route once, on first access. The list-style names point
     * at create screens.
     */
    object CustomerListScreen { val route: String = Screen.CreateCustomerScreen.instance.route }
    object ItemListScreen { val route: String = Screen.CreateItemScreen.instance.route }
    object CreateInvoiceScreen { val route: String = Screen.CreateInvoiceScreen.instance.route }
}

/** Pull-to-refresh indicator of a module list; the autocomplete lists show none. */
@Composable
fun GridItem(module: String, state: SwipeRefreshState, refreshTriggerDistance: Dp) {
    // Matching is exact and case-sensitive, so any other module name shows the indicator.
    if (module != "item_auto_complete" && module != "customer_auto_complete") {
        // scale makes the indicator grow as it is pulled in. Its colours come from the theme's
        // primary and secondary.
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTriggerDistance,
            scale = true,
            backgroundColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.secondary,
            shape = MaterialTheme.shapes.small
        )
    }
}
