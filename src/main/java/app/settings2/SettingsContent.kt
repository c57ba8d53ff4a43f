/*
 * Returns the settings screen body as a composable lambda, which SettingsScaffoldContent passes to
 * AppScaffold as its content. The body is a scrollable column with a bordered business-details
 * card, then one row per menu entry followed by a divider, then a footer bound to the view model.
 * A back handler first clears the shared selectedImageUris list. It then pops the back stack when
 * a previous entry exists, and otherwise navigates to the create-invoice screen so back never
 * leaves an empty stack.
 */
package app.settings2

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.invoice.ui2.BorderedSurface
import app.invoice.ui2.Divider as InvoiceCardDivider
import com.zoho.invoicegenerator.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.navigation.Screen
import app.settings.ui.AppticsHelper
import app.settings2.SettingsScreens.selectedImageUris

fun SettingsContent(
    paddingValues: PaddingValues,
    viewModel: SettingsViewModel,
    navController: NavController,
    uiState: State<SettingsUiState>,
    context: Context,
    showLogoutDialog: MutableState<Boolean>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(paddingValues)
    ) {
        // The two padding modifiers add up: 15dp + 5dp gives 20dp at start, top and end, and 15dp
        // at the bottom. The border has zero width. A click opens company details and logs an
        // analytics event.
        BorderedSurface(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.padding_15dp))
                .padding(
                    start = dimensionResource(id = R.dimen.padding_5dp),
                    top = dimensionResource(id = R.dimen.padding_5dp),
                    end = dimensionResource(id = R.dimen.padding_5dp)
                ),
            onClick = { navController.navigate(Screen.CompanyDetailsScreen.instance.route); AppticsHelper.logAnalyticsEvent("business_details_click", "settings_screen_i_lite", null) },
            color = MaterialTheme.colorScheme.onBackground,
            border = BorderStroke(dimensionResource(id = R.dimen.padding_0dp), Color.Blue),
            content = TabsContent(uiState)
        )

        val UrisToDelete = selectedImageUris

        // Menu entries as (title string, icon drawable)
        val settingsMenuItems = listOf(
            Pair(R.string.safety_privacy, R.drawable.ic_privacy_icon),
            Pair(R.string.rate_us, R.drawable.ic_rate_us_icon),
            Pair(R.string.tell_about_us, R.drawable.ic_tell_about_us_icon),
            Pair(R.string.other_zoho_apps, R.drawable.ic_other_apps_icon),
            Pair(R.string.logout, R.drawable.ic_logout)
        )
        // Emits five rows. Each row builds its own handler from the same context, navController
        // and showLogoutDialog, and a divider follows every row, including the last (logout) one.
        for (settingsMenuItem in settingsMenuItems) {
            // Titles are resolved from string resources during composition, so they follow the
            // current locale. No row has a subtitle.
            SettingsItem(
                menuName = stringResource(settingsMenuItem.first),
                subtitle = null,
                icon = settingsMenuItem.second,
                onClick = SettingsMenuClickHandler(
                    context,
                    navController,
                    showLogoutDialog
                )
            )
            // The divider is inset 27dp on both sides.
            InvoiceCardDivider(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.padding_27dp),
                    end = dimensionResource(id = R.dimen.padding_27dp)
                )
            )
        }
        // The footer reads from the view model directly rather than from uiState.
        SettingsFooter(viewModel)
    }
    BackHandler(onBack = { selectedImageUris.clear(); if (navController.previousBackStackEntry != null) navController.popBackStack() else navController.navigate(Screen.CreateInvoiceScreen.instance.route) })
}
