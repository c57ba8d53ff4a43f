/*
 * Packs two click handlers into one class. Each public constructor stores its arguments in the
 * untyped target, payload and state fields and tags them with a kind. invoke then casts the fields
 * back according to that tag.
 */
package app.invoice.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import contact.creation.AddEditCustomerUiState
import app.settings.ui.AppticsHelper

// kind 0 runs a list search; any other kind navigates back and hands over the entity id.
internal class SearchNavigationAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
    private val state: Any?
) : () -> Unit {

    /**
     * Back-navigation form: NavController, back-pressed flag and the form's UI state.
     */
    constructor(
        navController: NavController,
        isBackPressed: MutableState<Boolean>,
        uiState: State<AddEditCustomerUiState>
    ) : this(1, navController, isBackPressed, uiState)

    /**
     * Search form: search callback, module name and optional keyboard controller.
     */
    constructor(
        onSearch: () -> Unit,
        module: String,
        keyboardController: SoftwareKeyboardController?
    ) : this(0, onSearch, module, keyboardController)

    override fun invoke() {
        if (kind != 0) {
            val navController = target as NavController
            val isBackPressed = payload as MutableState<Boolean>
            val uiState = state as State<AddEditCustomerUiState>

            isBackPressed.value = true

            // Written to the previous entry's saved state before popping so that screen can read
            // it; skipped when there is no previous entry.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "entity_id",
                uiState.value.apiState.entityID
            )

            navController.popBackStack()
            return
        }

        (target as () -> Unit).invoke()
        val module = payload as String

        // The module maps to an analytics label, e.g. contacts logs customer_list; unknown modules
        // fall back to invoice_list.
        AppticsHelper.logAnalyticsEvent(
            "list_search",
            when (module) {
                "customer_auto_complete" -> "customer_autocomplete"
                "contacts" -> "customer_list"
                "items" -> "item_list"
                "item_auto_complete" -> "item_autocomplete"
                else -> "invoice_list"
            },
            null
        )
        (state as SoftwareKeyboardController?)?.hide()
    }
}
