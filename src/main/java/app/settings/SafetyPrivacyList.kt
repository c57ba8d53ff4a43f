package app.settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.StyledText
import app.settings.ui.NoOpActivityResultHandler
import com.zoho.AppDelegate
import com.zoho.invoicegenerator.R
import app.ui.theme.accentSwitchColors

/**
 * The source form of SettingsListBuilder and its rows (AcknowledgementItem, PrivacyPolicyItem,
 * TermsItem, AppVersionItem, TrackingSettingsSection), which stay out in compiled form: in screen
 * order, the licences, the privacy policy, the terms, the app's version and the tracking switch,
 * each row ending with a divider.
 */
internal fun safetyPrivacyItems(context: Context): LazyListScope.() -> Unit = {
    item {
        // The licences screen is started through a launcher whose result is ignored.
        val launcher = rememberLauncherForActivityResult(StartActivityForResult(), NoOpActivityResultHandler())
        LinkRow(stringResource(R.string.acknowledgement), OpenLicensesAction(context, launcher))
    }
    item { LinkRow(stringResource(R.string.privacy_policy), PrivacyPolicyLinkAction(context)) }
    item { LinkRow(stringResource(R.string.tos), TermsLinkAction(context)) }
    item {
        Column(Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_padding))) {
            StyledText(stringResource(R.string.version))
            context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName?.let { LineSpacedText(it) }
        }
        HorizontalDivider()
    }
    item {
        // Seeded once from the stored consent; the toggle saves the new value and applies it.
        val trackingState = remember { mutableStateOf(AppDelegate.getInstance().permissionGranted) }
        val onToggle = remember { TrackingToggleAction(trackingState) }
        Row(
            Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                StyledText(stringResource(R.string.activate_tracking))
                LineSpacedText(stringResource(R.string.allow_app_tracking_text))
            }
            Switch(trackingState.value, { onToggle() }, colors = accentSwitchColors())
        }
        HorizontalDivider()
    }
}

/** A full-width row of text that runs onClick. */
@Composable
private fun LinkRow(text: String, onClick: () -> Unit) {
    LineSpacedText(
        text,
        Modifier.clickable(onClick = onClick).fillMaxWidth().padding(dimensionResource(R.dimen.common_layout_padding))
    )
    HorizontalDivider()
}
