/*
 * Draws the settings top bar: the localized settings title in a TitledSection, given an empty
 * first callback and a ClickAction built from 1 and the NavController.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.contacts.ui.ClickAction
import app.invoice.ui2.ScreenComponents.TitledSection
import com.zoho.invoicegenerator.R

@Composable
fun SettingsTopBar(navController: NavController) {
    Column {
        val title = stringResource(R.string.settings)
        TitledSection(
            title,
            {},
            ClickAction(1, navController)
        )
    }
}
