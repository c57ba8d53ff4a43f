/*
 * Draws the business profile header, a TitledSection whose back action pops the navigation stack.
 */
package orgprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.invoice.ui2.TitledSection
import com.zoho.invoicegenerator.R

private class BusinessProfileScreen(private val navController: NavController) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags show no changed inputs and the composer is skipping, the earlier
        // output is kept instead of emitting the Column again.
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            Column {
                TitledSection(
                    title = stringResource(R.string.business_profile),
                    onBackClick = NavigateBackAction(navController)
                )
            }
        }
    }
}
