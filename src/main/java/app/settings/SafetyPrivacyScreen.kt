/*
 * Builds the safety and privacy settings screen. A banner at the top pops the back stack when
 * dismissed, and below it is a lazy list filled by safetyPrivacyItems for the current context.
 */
package app.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.invoice.ui2.ScreenComponents
import app.settings.ui.ScreenTracker2
import com.zoho.invoicegenerator.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SafetyPrivacyScreen(
    navController: NavController,
) {
    val context = LocalContext.current
    // It is called directly in the composable body, so it runs on every composition of this
    // screen, not just on first display.
    ScreenTracker2.trackScreen("safety_and_privacy")

    Scaffold(
        topBar = {
            ScreenComponents.Banner(
                title = stringResource(R.string.safety_privacy),
                onDismiss = PopBackStackAction(navController),
            )
        },
        content = { it ->
            LazyColumn(modifier = Modifier.padding(it), content = safetyPrivacyItems(context))
        },
    )
}
