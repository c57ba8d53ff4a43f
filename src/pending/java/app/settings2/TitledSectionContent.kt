/*
 * Wraps one settings row as a composable-shaped function. Calling it with a Composer draws
 * SettingsScreens.SettingsItem for the stored title, subtitle, icon and callback.
 */
package app.settings2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TitledSectionContent(
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val onTitleSelected: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        SettingsScreens.SettingsItem(title, subtitle, iconRes, onTitleSelected, composer, updateChangedFlags(1))
    }
}
