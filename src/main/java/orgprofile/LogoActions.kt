/*
 * Shows the logo sheet as a row of tappable tiles, each an icon over a label. A tap becomes a note
 * for the screen beneath, followed by a pop back to it. The note is the value "options" under a
 * key of the previous entry's saved state, which the profile's LogoResults watches and clears
 * after acting on it.
 */
package orgprofile

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R

/**
 * The logo sheet (change_logo_screen): Gallery and Remove tiles. Each tells the business profile
 * below it what to do through its saved state ("pick_file" or "remove_logo") and closes the sheet.
 */
@Composable
fun LogoActions(navController: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.padding_20dp)),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        LogoActionTile(R.drawable.ic_logo_hint, R.string.gallery) {
            // The key is written before the pop, so it is already there when the profile resumes
            // and collects it. With no previous entry nothing is written, but the sheet still
            // closes.
            navController.previousBackStackEntry?.savedStateHandle?.set("pick_file", "options")
            navController.popBackStack()
        }
        // The Remove tile's handler is built by RemoveLogoOrClickAction rather than written inline
        // like Gallery's.
        LogoActionTile(R.drawable.ic_delete_new, R.string.remove, RemoveLogoOrClickAction(0, navController))
    }
}

/** A bordered tile with its icon above its label. */
@Composable
private fun LogoActionTile(icon: Int, label: Int, onClick: () -> Unit) {
    // The first padding spaces the tiles apart and the second sits inside the border. Because
    // clickable comes after the border, the whole bordered area takes taps.
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.padding_20dp))
            .border(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(dimensionResource(R.dimen.padding_20dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
        Text(text = stringResource(label), color = MaterialTheme.colorScheme.onPrimary)
    }
}
