/*
 * Composable lambda object: each call forwards to NavGraphSetup.observeBackStack with the captured
 * back stack entry, activity and content, passing the composer through.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavBackStackEntry

class EntryContent(private val backStackEntry: NavBackStackEntry, private val activity: AppCompatActivity, private val content: () -> Unit, changedFlags: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        NavGraphSetup.observeBackStack(backStackEntry, activity, content, composer, updateChangedFlags(73))
    }
}
